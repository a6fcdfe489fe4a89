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
import com.vm.weather.model.PurchaseEvent;
import com.vm.weather.model.PurchaseMessageFactory;

/**
 * Base wallpaper that waits for a location and then sends one forecast request once the purchased
 * state is set.
 */
public abstract class WeatherWallpaper extends GameBase implements LocationListener, WeatherListener {
    private LocationTracker presenter;

    private WeatherController purchaseManager;

    private boolean purchased = false;

    private boolean purchaseApplied = false;

    /**
     * The tracker is created lazily, the first time it is needed, and this object is set as its
     * listener.
     */
    private LocationTracker presenter() {
        if (this.presenter == null) {
            this.presenter = updateCamera();
            this.presenter.setListener(this);
        }
        return this.presenter;
    }

    @Override
    public final void onForecastLoaded(PurchaseEvent event) {
        ((WallpaperStage) this.getStage()).handlePurchase(event);
    }

    protected abstract LocationTracker updateCamera();

    /**
     * Returns true only when the flag really changed, so callers can skip redundant work.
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

    protected abstract WeatherController createPurchaseManager();

    @Override
    public void dispose() {
        super.dispose();

        if (this.presenter != null) {
            this.presenter.clear();
            this.presenter = null;
        }

        if (this.purchaseManager != null) {
            this.purchaseManager.stop();
            this.purchaseManager = null;
        }
    }

    protected abstract void onPrepare();

    public void restorePurchases() {
        presenter().refresh();
    }

    @Override
    public final void onLocationChanged() {
        // Loading is moved onto the render thread instead of running on the listener's calling
        // thread.
        Gdx.app.postRunnable(new PurchaseLoadTask(this));
    }

    protected final void schedulePurchaseApply() {
        if (this.getStage() != null) {
            AppLog.info("WeatherWallpaper", "stage is created, posting apply purchased state");
            Gdx.app.postRunnable(new PurchaseApplyTask(this));
        }
        else {
            AppLog.info("WeatherWallpaper", "stage is not created yet");
        }
    }

    /**
     * Casts the stage to WallpaperStage, so the stage must be one by this point.
     */
    protected void applyPurchasedState() {
        if (this.purchased) {
            ((WallpaperStage) this.getStage()).onShow();
            onPrepare();
            loadPurchases();
        }
    }

    /**
     * The request goes out at most once per instance, because purchaseApplied is never cleared.
     * Without an active location it asks for a refresh, and onLocationChanged then retries.
     */
    protected final synchronized void loadPurchases() {
        if (!this.purchaseApplied) {
            if (!presenter().isActive()) {
                restorePurchases();
            }
            else {
                if (this.purchaseManager == null) {
                    this.purchaseManager = createPurchaseManager();
                    this.purchaseManager.setListener(this);
                }

                WeatherController controller = this.purchaseManager;
                Location location = presenter().getLocation(false);
                AppServices.getInstance();
                controller.dispatchRequest(PurchaseMessageFactory.create(location, new CalendarTimeSource()));

                this.purchaseApplied = true;
            }
        }
    }

    public final boolean isPurchased() {
        return this.purchased;
    }

    /**
     * After a resume, a controller that already exists checks for faults; otherwise the location
     * is refreshed.
     */
    @Override
    public void resume() {
        super.resume();

        if (this.purchaseManager != null) {
            this.purchaseManager.checkFaults();
        }
        else if (this.presenter != null) {
            this.presenter.refresh();
        }
    }
}
