package com.vm.android;

import com.vm.mechanica.R;

/**
 * Layout id of the rate dialog.
 */
public final class LayoutIds {
	public static final int MAIN_LAYOUT = R.layout.rate_dialog;
}
