package com.vm.weather.model;

/**
 * The four six-hour periods of a day: Night 0-5, Morning 6-11, Midday 12-17, Evening 18-23.
 */
public enum PeriodType {
    Night, Morning, Midday, Evening;

    /**
     * Throws ArrayIndexOutOfBoundsException for hours outside 0..23.
     */
    static PeriodType forHour(int hour) {
        return values()[hour / 6];
    }
}
