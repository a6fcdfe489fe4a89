/*
 * Integer resource identifiers for layouts; layoutMain is the content view of the preferences
 * screen.
 */
package com.vm.gdx.res;

public final class ResLayout {
	public static final int layoutMain = 0x7f03000b;
	public static final int switchDialog = 0x7f03000c;
	
	public static final int upgradeDialog = 0x7f03000d;
}
