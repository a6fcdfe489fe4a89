/*
 * Contract for a location source. A listener registered through setListener is told when the
 * location changes, getLocation returns the current fix or null, and clear detaches the listener.
 */
package com.vm.place;

/**
 * An implementation tracks the current location.
 */
public interface LocationTracker {

    void setListener(LocationListener listener);

    void clear();

    void refresh();


    /**
     * Returns the current location, or null if none is available.
     *
     * @param ignoreStaleData if true, tracker should ignore any location that it thinks might
     *                        be stale
     * @return current location
     */
    Location getLocation(boolean ignoreStaleData);

    /**
     * Returns whether the tracker is actively monitoring for changes.
     *
     * @return true if running
     */
    boolean isActive();

}
