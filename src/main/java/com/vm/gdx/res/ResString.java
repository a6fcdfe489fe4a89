package com.vm.gdx.res;

import com.vm.mechanica.R;

/**
 * String ids used by the wallpaper activities.
 */
public final class ResString {
	public static final int wallpaperName = R.string.wallpaperName;
	public static final int prefsName = R.string.prefsName;
}
