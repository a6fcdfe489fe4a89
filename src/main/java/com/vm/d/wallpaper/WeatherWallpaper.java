/*
 * Ties a libGDX wallpaper application to location tracking and weather loading. After create, and
 * on posted purchase updates, a purchased state shows the stage, runs onPrepare and calls
 * loadWeather. loadWeather either asks the tracker for a location or sends one weather request
 * through a lazily made controller. Location changes come back as posted tasks, and forecasts
 * arrive through onForecastLoaded and go to the current WallpaperStage. Subclass factories create
 * the tracker and controller on demand, and dispose releases them.
 */
package com.vm.d.wallpaper;

import com.badlogic.gdx.Gdx;
import com.vm.gdx.GameBase;
import com.vm.place.Location;
import com.vm.place.LocationListener;
import com.vm.place.LocationTracker;
import com.vm.core.AppLog;
import com.vm.time.AppServices;
import com.vm.time.CalendarTimeSource;
import com.vm.weather.WeatherController;
import com.vm.weather.WeatherListener;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.WeatherRequest;

public abstract class WeatherWallpaper extends GameBase implements LocationListener, WeatherListener {
    private LocationTracker locationTracker;

    private WeatherController weatherController;

    private boolean purchased = false;

    private boolean weatherRequested = false;

    /**
     * Creates the tracker on first use and registers this object as its listener once, so every
     * caller shares one tracker.
     */
    private LocationTracker locationTracker() {
        if (this.locationTracker == null) {
            this.locationTracker = createLocationTracker();
            this.locationTracker.setListener(this);
        }
        return this.locationTracker;
    }

    /**
     * The stage must be a WallpaperStage, or the cast fails.
     */
    @Override
    public final void onForecastLoaded(LocationForecast forecast) {
        ((WallpaperStage) this.getStage()).handleForecast(forecast);
    }

    protected abstract LocationTracker createLocationTracker();

    /**
     * Returns true only when the flag actually changes, so repeated identical updates can be told
     * apart.
     */
    protected final boolean updatePurchased(boolean purchased) {
        if (purchased != this.purchased) {
            this.purchased = purchased;
            return true;
        }
        return false;
    }

    @Override
    public void create() {
        super.create();

        applyPurchasedState();
    }

    protected abstract WeatherController createWeatherController();

    @Override
    public void dispose() {
        super.dispose();

        // Both fields are nulled so that later calls create fresh instances through the factories.
        if (this.locationTracker != null) {
            this.locationTracker.clear();
            this.locationTracker = null;
        }

        if (this.weatherController != null) {
            this.weatherController.stop();
            this.weatherController = null;
        }
    }

    protected abstract void onPrepare();

    public void refreshLocation() {
        locationTracker().refresh();
    }

    /**
     * The load is posted to the application thread rather than run on the listener's thread.
     */
    @Override
    public final void onLocationChanged() {
        Gdx.app.postRunnable(new WeatherLoadTask(this));
    }

    protected final void schedulePurchaseApply() {
        // Without a stage nothing is posted; create applies the purchased state itself once it
        // runs.
        if (this.getStage() != null) {
            AppLog.info("WeatherWallpaper", "stage is created, posting apply purchased state");
            Gdx.app.postRunnable(new PurchaseApplyTask(this));
        }
        else {
            AppLog.info("WeatherWallpaper", "stage is not created yet");
        }
    }

    protected void applyPurchasedState() {
        if (this.purchased) {
            ((WallpaperStage) this.getStage()).onShow();
            onPrepare();
            loadWeather();
        }
    }

    /**
     * The request goes out at most once per instance, because weatherRequested is never cleared.
     * Without an active location it asks for a refresh, and onLocationChanged then retries.
     */
    protected final synchronized void loadWeather() {
        if (!this.weatherRequested) {
            if (!locationTracker().isActive()) {
                refreshLocation();
            }
            else {
                // The controller is built once and kept, with this object as its forecast
                // listener.
                if (this.weatherController == null) {
                    this.weatherController = createWeatherController();
                    this.weatherController.setListener(this);
                }

                Location location = locationTracker().getLocation(false);
                AppServices.getInstance();
                this.weatherController.dispatchRequest(WeatherRequest.create(location, new CalendarTimeSource()));

                this.weatherRequested = true;
            }
        }
    }

    public final boolean isPurchased() {
        return this.purchased;
    }

    @Override
    public void resume() {
        super.resume();

        // Resume creates nothing: with a controller it only checks faults, and with just a tracker
        // it refreshes the location.
        if (this.weatherController != null) {
            this.weatherController.checkFaults();
        }
        else if (this.locationTracker != null) {
            this.locationTracker.refresh();
        }
    }
}
