package com.vm.weather;

import com.vm.weather.model.PurchaseMessageFactory;

/**
 * Entry points the event task and response handling use to drive a weather service.
 */
public interface WeatherController {
    public void dispatchRequest(PurchaseMessageFactory request);

    public void checkFaults();

    public void setListener(WeatherListener listener);

    public void submitRequest(PurchaseMessageFactory request);

    public void stop();
}
