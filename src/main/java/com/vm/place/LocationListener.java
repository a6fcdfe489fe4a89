/*
 * Callback with no arguments; the receiver must ask the tracker for the new location.
 */
package com.vm.place;

/**
 * A {@link LocationTracker} uses the Listener pattern to receive callbacks upon changes to the
 * current location.
 */
public interface LocationListener {

    void onLocationChanged();

}
