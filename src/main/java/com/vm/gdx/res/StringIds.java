/*
 * Copies the generated R.string ids that the shared settings dialogs use; scrollKey is the same id
 * as the background preference key, keyBackground.
 */
package com.vm.gdx.res;

import com.vm.mechanica.R;

/**
 * String ids used by the shared settings dialogs.
 */
public final class StringIds {
	public static final int prefsName = R.string.prefsName;
	public static final int scrollKey = R.string.keyBackground;
	public static final int scrollTitle = R.string.scrollTitle;
	public static final int upgradeButton = R.string.upgradeButton;
	public static final int upgradeMessage = R.string.upgradeMessage;
}
