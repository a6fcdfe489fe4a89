/*
 * Resource identifier of the preference XML inflated by the preferences screen.
 */
package com.vm.gdx.res;

public final class ResXml {	
	public static final int settingsXml = 0x7f040000;
}
