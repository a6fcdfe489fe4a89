/*
 * Attribute identifier array for one styleable; indexSummaryText is the position of its summary
 * text entry.
 */
package com.vm.gdx.res;

public final class ResStyleable {	
	public static final int[] attrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
	public static final int indexSummaryText = 0;	
	
}
