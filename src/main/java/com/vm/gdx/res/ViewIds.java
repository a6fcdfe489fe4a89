package com.vm.gdx.res;

import com.vm.mechanica.R;

/**
 * View ids of the switch and upgrade dialog layouts.
 */
public final class ViewIds {
	public static final int checkBox = R.id.checkBox;
	public static final int primaryText = R.id.primaryText;
	public static final int secondaryText = R.id.secondaryText;
	public static final int headerText = R.id.headerText;
	public static final int footerPanel = R.id.footerPanel;
	public static final int footerText = R.id.footerText;
}
