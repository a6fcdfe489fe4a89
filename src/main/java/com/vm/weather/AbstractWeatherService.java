/*
 * Handles weather requests that arrive as events. It registers itself with the shared EventBus
 * when built and turns each "get_weather" event into a GetWeatherTask; cancelling that task queues
 * the request and starts fetching. Processing moves requests from the pending queue to the active
 * list and passes each to the subclass's fetchWeather. The subclass reports back through
 * finishRequest, which can put a reset request back in the queue.
 */
package com.vm.weather;

import com.vm.core.AppLog;
import com.vm.place.Location;
import com.vm.events.EventBus;
import com.vm.events.EventListener;
import com.vm.events.EventSink;
import com.vm.events.Subscription;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.WeatherRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public abstract class AbstractWeatherService implements EventListener, DayPeriod, WeatherController {
    private WeatherListener listener;
    /**
     * Holds requests waiting to be fetched; enqueueRequest skips any request equal to one already
     * pending or active.
     */
    private Queue pendingRequests;
    private EventSink host;
    private List activeRequests;
    private Map forecastsByLocation;


    public AbstractWeatherService(EventSink sink) {
        this.pendingRequests = new LinkedList();
        this.activeRequests = new ArrayList();
        this.forecastsByLocation = new HashMap();

        this.host = sink;
        EventBus.getInstance().addListener(this);
    }

    /**
     * Drains the whole queue. The listener is read at this point, so setting a new listener later
     * does not reach requests already passed on.
     */
    private synchronized void processPendingRequests() {
        AppLog.info("Weather", "execute requests: " + this.pendingRequests.size());
        while (!this.pendingRequests.isEmpty()) {
            WeatherRequest request = (WeatherRequest) this.pendingRequests.poll();
            activeRequests.add(request);
            fetchWeather(request, this.listener);
        }
    }


    private synchronized void enqueueRequest(WeatherRequest request) {
        if (pendingRequests.contains(request) || activeRequests.contains(request)) {
            AppLog.info("Weather", "request already exists");
        }
        else {
            pendingRequests.add(request);
        }
    }


    @Override
    public final Subscription handle(String type, Serializable data) {
        if ("get_weather".equals(type)) return new GetWeatherTask(data, this);
        return null;
    }

    protected final LocationForecast getForecast(Location location) {
        // Keeps one LocationForecast per location, created on first use, so every response for a
        // location fills the same object.
        LocationForecast forecast = (LocationForecast) this.forecastsByLocation.get(location);
        if (forecast == null) {
            forecast = new LocationForecast(location);
            this.forecastsByLocation.put(location, forecast);
        }
        return forecast;
    }

    @Override
    public final void stop() {
        // Requests processed after this get a null listener and are parsed without a callback.
        // Handlers created earlier keep the listener they were given.
        this.listener = null;
        if (this.host != null) this.host.onEvent("get_weather");
        EventBus.getInstance().removeListener(this);
    }

    @Override
    public final void submitRequest(WeatherRequest request) {
        enqueueRequest(request);
        processPendingRequests();
    }


    protected abstract void fetchWeather(WeatherRequest request, WeatherListener listener);

    /**
     * When removeFromQueue is true the request is reset and queued again, but it is only fetched
     * on the next submitRequest or checkFaults.
     */
    protected final synchronized void finishRequest(WeatherRequest request, boolean removeFromQueue) {
        activeRequests.remove(request);
        if (removeFromQueue) {
            request.reset();
            enqueueRequest(request);
        }
    }

    @Override
    public final void setListener(WeatherListener listener) {
        this.listener = listener;
    }


    @Override
    public final synchronized void checkFaults() {
        AppLog.info("Weather", "checking faults, requests count: " + pendingRequests.size());
        Iterator iter = pendingRequests.iterator();
        while (iter.hasNext()) {
            WeatherRequest request = (WeatherRequest) iter.next();
            if (request.hasFault())
            {
                processPendingRequests();
                return;
            }
        }
    }

    @Override
    public final void dispatchRequest(WeatherRequest request) {
        host.onEvent("get_weather", request);
    }

}
