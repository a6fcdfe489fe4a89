package com.vm.weather.model;

import com.vm.place.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * Everything known about one location's weather: current conditions, the days by their
 * "yyyy-MM-dd" date, and monthly and interpolated climate.
 */
public final class LocationForecast {
    private final Location location;
    private final Map<String, DailyForecast> days = new HashMap<String, DailyForecast>();
    private final ClimateAverage[] monthlyClimate = new ClimateAverage[12];
    private WeatherForecast current;
    private ClimateAverage interpolatedClimate;

    public LocationForecast(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public synchronized WeatherForecast getCurrent() {
        return current;
    }

    public synchronized void setCurrentForecast(WeatherForecast current) {
        this.current = current;
    }

    /**
     * Null when nothing is known for that date.
     */
    public synchronized DailyForecast getDay(String date) {
        return days.get(date);
    }

    private DailyForecast day(String date) {
        DailyForecast day = days.get(date);
        if (day == null) {
            day = new DailyForecast();
            days.put(date, day);
        }
        return day;
    }

    /**
     * A whole-day entry.
     */
    public synchronized void addForecast(String date, WeatherForecast forecast) {
        day(date).setMidday(forecast);
    }

    /**
     * An entry for an hour (0..23), stored as the forecast of that hour's period.
     */
    public synchronized void addForecast(String date, int hour, WeatherForecast forecast) {
        day(date).setForecast(PeriodType.forHour(hour), forecast);
    }

    public synchronized void setMonthlyClimate(int month, ClimateAverage climate) {
        monthlyClimate[month] = climate;
    }

    public synchronized ClimateAverage getInterpolatedClimate() {
        return interpolatedClimate;
    }

    public synchronized void setInterpolatedClimate(ClimateAverage climate) {
        this.interpolatedClimate = climate;
    }
}
