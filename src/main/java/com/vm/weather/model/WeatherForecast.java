/*
 * Holds the weather for one time: a category fixed at construction and mutable measured values
 * filled in through setters. applyDefaults derives cloud cover, the rainy flag and the
 * precipitation chance from the category alone. Calling it after those setters therefore
 * overwrites them, while setters called after it replace the defaults. Only some fields have
 * getters, so the others are written but never read back through this class.
 */
package com.vm.weather.model;

/**
 * Weather at one time: its category (the icon), condition and measured values.
 */
public final class WeatherForecast {
    /**
     * Final, so the category chosen at construction decides what every later applyDefaults call
     * writes.
     */
    private final WeatherCategory icon;
    private WeatherCondition condition;
    private int cloudCover;
    private boolean rainy;
    private int temperature;
    private int feelsLike;
    private int pressure;
    private int humidity;
    private float precipitation;
    private int windSpeed;
    private int windDirection;
    private int windGust;
    private int visibility;
    private int chanceOfPrecipitation;

    public WeatherForecast(WeatherCategory icon) {
        this.icon = icon;
    }

    /**
     * Sets the values a category implies, for the fields a response may leave out: cloud cover
     * and the chance and flag of precipitation.
     */
    public void applyDefaults() {
        // Only Clear and Cloudy get partial cover. Example: Cloudy gives 50, while Overcast, Rain,
        // Storm, Snow and Sleet all fall to the default and give 100.
        switch (icon) {
            case Clear:
                cloudCover = 0;
                break;
            case Cloudy:
                cloudCover = 50;
                break;
            default:
                cloudCover = 100;
        }
        // Snow is not counted as rainy here, yet the next line still gives it a 100 percent
        // chance. Snow therefore ends with rainy false and chance 100.
        rainy = icon == WeatherCategory.Rain || icon == WeatherCategory.Storm || icon == WeatherCategory.Sleet;
        // Must run after rainy is assigned, because the chance reads it. Clear, Cloudy and
        // Overcast get 0; every other category gets 100.
        chanceOfPrecipitation = rainy || icon == WeatherCategory.Snow ? 100 : 0;
    }

    public WeatherCategory getIcon() {
        return icon;
    }

    public WeatherCondition getCondition() {
        return condition;
    }

    public void setCondition(WeatherCondition condition) {
        this.condition = condition;
    }

    public int getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    public void setRainy(boolean rainy) {
        this.rainy = rainy;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setFeelsLike(int feelsLike) {
        this.feelsLike = feelsLike;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWindDirection(int windDirection) {
        this.windDirection = windDirection;
    }

    public int getWindGust() {
        return windGust;
    }

    public void setWindGust(int windGust) {
        this.windGust = windGust;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public void setChanceOfPrecipitation(int chanceOfPrecipitation) {
        this.chanceOfPrecipitation = chanceOfPrecipitation;
    }
}
