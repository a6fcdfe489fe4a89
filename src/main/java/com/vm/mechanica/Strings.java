package com.vm.mechanica;

/**
 * String ids of the eight preference keys and of the preferences file name.
 */
public final class Strings {
	public static final int SCENE = R.string.keyScene;
	public static final int HAND_COLOR = R.string.keyHandColor;
	public static final int DATE_DIAL = R.string.keyDateDial;
	public static final int THEME = R.string.keyTheme;
	public static final int BACKGROUND = R.string.keyBackground;
	public static final int FILTER = R.string.keyFilter;
	public static final int GLOW = R.string.keyGlow;
	public static final int LAYOUT = R.string.keyLayout;
	public static final int PREFS = R.string.prefsName;
}
