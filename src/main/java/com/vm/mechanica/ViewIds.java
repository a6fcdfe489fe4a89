/*
 * Copies the generated R.id values of the settings dialogs' views: the zone spinner, the hue bar
 * and colour preview, three speed bars, the clock chooser and its two check boxes, and the weather
 * dialog's two check boxes and unit group with its two buttons; it shares its simple name with
 * com.vm.gdx.res.ViewIds, so code that uses both must qualify one of them.
 */
package com.vm.mechanica;

/**
 * View ids of the Mechanica settings dialog layouts.
 */
public final class ViewIds {
	public static final int timeZoneSpinner = R.id.timeZoneSpinner;
	public static final int hueSeekBar = R.id.hueSeekBar;
	public static final int colorPreview = R.id.colorPreview;
	public static final int topGroupSeekBar = R.id.topGroupSeekBar;
	public static final int bottomGroupSeekBar = R.id.bottomGroupSeekBar;
	public static final int clockGearSeekBar = R.id.clockGearSeekBar;
	public static final int clockSettingsChooser = R.id.clockSettingsChooser;
	public static final int hour12CheckBox = R.id.hour12CheckBox;
	public static final int flickerCheckBox = R.id.flickerCheckBox;
	public static final int dailyForecastCheckBox = R.id.dailyForecastCheckBox;
	public static final int weatherInLampsCheckBox = R.id.weatherInLampsCheckBox;
	public static final int temperatureUnitGroup = R.id.temperatureUnitGroup;
	public static final int celsiusButton = R.id.celsiusButton;
	public static final int fahrenheitButton = R.id.fahrenheitButton;
}
