/*
 * Keeps at most one LocationListener for a tracker and calls it when refresh gets a fresh,
 * non-null location. clear drops the listener, so later notifications do nothing.
 */
package com.vm.place;

public abstract class BaseLocationTracker implements LocationTracker {

    private LocationListener listener;

    @Override
    public final void setListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void clear() {
        this.listener = null;
    }

    protected final void notifyListener() {
        if (this.listener != null) {
            this.listener.onLocationChanged();
        }
    }

    @Override
    public final void refresh() {
        // Passing true asks the subclass to skip data it thinks is stale. A null result means
        // there is no location, and no notification is sent.
        Location updated = this.getLocation(true);
        if (updated != null) {
            this.notifyListener();
        }
    }

}
