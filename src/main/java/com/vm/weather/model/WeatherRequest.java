package com.vm.weather.model;

import com.vm.place.Location;
import com.vm.time.TimeSource;

import java.io.Serializable;

/**
 * A weather request for one location. Two requests are equal when they ask the same things for
 * the same place and day; a failed one is reset and then reports a fault until it is sent again.
 */
public final class WeatherRequest implements Serializable {
    private final Location location;
    private final TimeSource date;
    private final int numberOfDays;
    private final int timePeriod;
    private boolean fault;

    private WeatherRequest(Location location, TimeSource date, int numberOfDays, int timePeriod) {
        this.location = location;
        this.date = date;
        this.numberOfDays = numberOfDays;
        this.timePeriod = timePeriod;
    }

    /**
     * Current conditions and a three-day forecast in 6-hour periods; the date, a copy of now,
     * places the day in the monthly climate.
     */
    public static WeatherRequest create(Location location, TimeSource now) {
        return new WeatherRequest(location, now.copy(), 3, 6);
    }

    public Location getLocation() {
        return location;
    }

    public TimeSource getDate() {
        return date;
    }

    public boolean isHistory() {
        return false;
    }

    /**
     * A forecast for the one date alone; this request counts days from today instead.
     */
    public boolean isForecast() {
        return false;
    }

    public boolean isCurrentConditions() {
        return true;
    }

    public boolean isClimateRequested() {
        return date != null;
    }

    public int getNumberOfDays() {
        return numberOfDays;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public synchronized void reset() {
        fault = true;
    }

    public synchronized boolean hasFault() {
        return fault;
    }

    private String day() {
        return date == null ? null : date.format("yyyy-MM-dd");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WeatherRequest)) return false;
        WeatherRequest other = (WeatherRequest) o;
        return location.equals(other.location) && numberOfDays == other.numberOfDays
                && timePeriod == other.timePeriod && String.valueOf(day()).equals(String.valueOf(other.day()));
    }

    @Override
    public int hashCode() {
        return location.hashCode() * 31 + String.valueOf(day()).hashCode();
    }
}
