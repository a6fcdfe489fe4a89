package com.vm.android;

import com.vm.mechanica.R;

/**
 * Layout id of the rate dialog.
 */
public final class LayoutIds {
	public static final int RATE_DIALOG = R.layout.rate_dialog;
}
