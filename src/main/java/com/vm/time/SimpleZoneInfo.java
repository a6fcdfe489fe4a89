/*
 * ZoneInfo backed by java.util.TimeZone, built either from a given zone or from a UTC offset in
 * minutes.
 */
package com.vm.time;

import java.util.Date;
import java.util.TimeZone;

/**
 * A simple {@link ZoneInfo} implementation backed by a {@link java.util.TimeZone}.
 */
public final class SimpleZoneInfo implements ZoneInfo {

    private TimeZone timeZone;

    /**
     * Creates a new {@link ZoneInfo} backed by the given underlying {@link java.util.TimeZone}.
     *
     * @param timeZone the platform timezone
     */
    public SimpleZoneInfo(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Creates the first time zone it can find for the given UTC offset.
     *
     * @param utcOffset offset from UTC, in minutes
     */
    public SimpleZoneInfo(int utcOffset) {
        // Converts minutes to milliseconds: 330 becomes 19,800,000.
        int offsetMs = utcOffset * 60 * 1000;
        // Zones are matched by raw offset, ignoring daylight saving, and the first ID in the
        // returned array is taken.
        String[] ids = TimeZone.getAvailableIDs(offsetMs);
        // If no zone has this offset, for example 7 minutes, the JVM default zone is used instead,
        // so the resulting offset can differ from the one requested.
        if (ids == null || ids.length <= 0) {
            // nothing available, so just get the default
            this.timeZone = TimeZone.getDefault();
        }
        else {
            this.timeZone = TimeZone.getTimeZone(ids[0]);
        }
    }

    @Override
    public final Object getTimeZone() {
        return this.timeZone;
    }

    @Override
    public final boolean isDaylightTime(Date time) {
        return this.timeZone.inDaylightTime(time);
    }
}
