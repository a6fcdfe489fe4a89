/*
 * Keeps the weather display preferences: three boolean flags plus a temperature unit. onLoad reads
 * each value from the SettingsSource with a default, and onSave writes the fields back under the
 * same keys. The unit is stored as its label string and parsed back with TemperatureUnit.parse.
 */
package com.vm.mechanica.settings;

import com.vm.settings.SettingsSource;
import com.vm.prefs.SettingsBase;
import com.vm.weather.model.TemperatureUnit;

public final class WeatherSettings extends SettingsBase {
	public final void setTemperatureScale(final TemperatureUnit temperatureScale) {
        this.temperatureScale = temperatureScale;
    }
    private boolean showWeather;
    private boolean showDailyForecast;
    private boolean showWeatherInLamps;
    private TemperatureUnit temperatureScale;
    /**
     * These defaults equal onLoad's fallbacks: weather and daily forecast shown, lamps off,
     * Celsius.
     */
    public WeatherSettings(final SettingsSource source) {
        super(source);
        this.showWeather = true;
        this.showDailyForecast = true;
        this.showWeatherInLamps = false;
        this.temperatureScale = TemperatureUnit.Celsius;
    }
    /**
     * No defaults are set here, so the fields stay null or false until onLoad or a setter assigns
     * them.
     */
    public WeatherSettings(final SettingsSource source, final String sectionName) {
        super(source, sectionName);
    }
    @Override
    protected final void onLoad() {
        super.onLoad();
        this.showWeather = getBoolean("show_weather", true);
        this.showDailyForecast = getBoolean("show_daily_forecast", true);
        this.showWeatherInLamps = getBoolean("show_weather_in_lamps", false);
        // A missing key yields Celsius's label, which is then parsed back into a unit.
        this.temperatureScale = TemperatureUnit.parse(getString("temperature_scale", TemperatureUnit.Celsius.getLabel()));
    }
    public final void setShowDailyForecast(final boolean showDailyForecast) {
        this.showDailyForecast = showDailyForecast;
    }
    /**
     * Writes the same four keys onLoad reads, so each stored value has a matching reader.
     */
    @Override
    protected final void onSave() {
        super.onSave();
        putBoolean("show_weather", this.showWeather);
        putBoolean("show_daily_forecast", this.showDailyForecast);
        putBoolean("show_weather_in_lamps", this.showWeatherInLamps);
        putString("temperature_scale", this.temperatureScale.getLabel());
    }
    public final void setShowWeatherInLamps(final boolean showWeatherInLamps) {
        this.showWeatherInLamps = showWeatherInLamps;
    }
    public final boolean getShowDailyForecast() {
        return this.showDailyForecast;
    }
    public final boolean getShowWeatherInLamps() {
        return this.showWeatherInLamps;
    }
    public final TemperatureUnit getTemperatureScale() { return this.temperatureScale; }
}
