package com.vm.weather.model;

import java.util.Locale;

/**
 * Broad kind of weather; each has a day and a night icon in the atlas.
 */
public enum WeatherCategory {
    Clear, Cloudy, Overcast, Rain, Storm, Snow, Sleet;

    /**
     * Example: Rain at night gives "weather_rain_night".
     */
    public String getTextureName(boolean daytime) {
        return "weather_" + name().toLowerCase(Locale.US) + (daytime ? "_day" : "_night");
    }
}
