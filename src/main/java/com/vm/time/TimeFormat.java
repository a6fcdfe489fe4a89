/*
 * Enum of 12-hour and 24-hour clock styles, with parsing from the constant name and hour
 * conversion for display.
 */
package com.vm.time;

import com.vm.core.AppLog;

/**
 * Abstracts time formats (12-hour and 24-hour).
 */
public enum TimeFormat {

    H12(1),
    H24(2);

    private int hours;

    TimeFormat(int hours) {
        this.hours = hours;
    }

    public static TimeFormat parse(String value) {
        TimeFormat format = null;
        try {
            // valueOf matches only the exact constant name, so "h12" or "12" fails and parse logs
            // and returns null. A null value throws NullPointerException, which is not caught
            // here.
            format = Enum.valueOf(TimeFormat.class, value);
        }
        catch (IllegalArgumentException e) {
            AppLog.infoWithThrowable("TimeFormat", "couldn't create TimeFormat from value", e);
        }
        return format;
    }

    public static boolean isNightHour(int hour) {
        // True for hours 0 to 11 and for any value above 23.
        return hour < 12 || hour > 23;
    }

    public final int to12Hour(int hour) {
        int returnHour = hour;
        switch (this) {
            case H12:
                // In H12, 0 and out-of-range hours show as 12, 13 to 23 lose 12 (15 becomes 3),
                // and 1 to 12 pass through. H24 returns the hour unchanged.
                if (hour <= 0 || hour > 23) {
                    returnHour = 12;
                }
                else if (hour >= 13) {
                    returnHour -= 12;
                }
                break;
        }
        return returnHour;
    }

    public final String getLabel() {
        return name();
    }

}
