/*
 * Copies the generated R.layout ids of six settings dialogs into int constants: the clock settings
 * chooser, colour, gear speed, lamp clock, old clock and weather dialogs.
 */
package com.vm.mechanica;

/**
 * Layout ids of the Mechanica settings dialogs.
 */
public final class Layouts {
	public static final int clockSettingsChooser = R.layout.clock_settings_chooser;
	public static final int colorSettings = R.layout.color_settings;
	public static final int gearsSpeedSettings = R.layout.gears_speed_settings;
	public static final int lampClockSettings = R.layout.lamp_clock_settings;
	public static final int oldClockSettings = R.layout.old_clock_settings;
	public static final int weatherSettings = R.layout.weather_settings;
}
