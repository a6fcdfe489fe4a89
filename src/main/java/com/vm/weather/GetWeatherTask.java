/*
 * Wraps the request carried by a "get_weather" event. Cancelling this subscription is what submits
 * the request to the controller for fetching.
 */
package com.vm.weather;

import com.vm.events.Subscription;
import com.vm.weather.model.WeatherRequest;

import java.io.Serializable;

public final class GetWeatherTask implements Subscription {
    private WeatherRequest request;
    private WeatherController controller;
    public GetWeatherTask(Serializable request, WeatherController controller) {
        // Throws ClassCastException if the event data is not a WeatherRequest.
        this.request = (WeatherRequest) request;
        this.controller = controller;
    }

    @Override
    public final void cancel() {
        this.controller.submitRequest(this.request);
    }
}
