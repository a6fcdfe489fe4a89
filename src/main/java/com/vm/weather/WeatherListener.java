/*
 * Receives a location's forecast once a response has been parsed into it.
 */
package com.vm.weather;

import com.vm.weather.model.LocationForecast;

public interface WeatherListener {
    public void onForecastLoaded(LocationForecast forecast);
}
