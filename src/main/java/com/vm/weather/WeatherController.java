/*
 * Operations for queuing, dispatching and fault-checking requests, setting the result listener,
 * and stopping.
 */
package com.vm.weather;

import com.vm.weather.model.WeatherRequest;

public interface WeatherController {
    public void dispatchRequest(WeatherRequest request);

    public void checkFaults();

    public void setListener(WeatherListener listener);

    public void submitRequest(WeatherRequest request);

    public void stop();
}
