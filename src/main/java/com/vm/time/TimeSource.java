/*
 * Mutable date and time in a settable zone that can be stepped by day, set to a clock time,
 * formatted and copied.
 */
package com.vm.time;

import java.util.Date;

public interface TimeSource {

    Date getDate();

    void setZone(ZoneInfo zoneInfo);

    void setHourMinute(int hour, int minute);

    void nextDay();

    float getDecimalHour();

    int getDayOfMonth();

    int getMonth();

    int getYear();

    int getZoneOffset();

    int daysBetween(TimeSource time);

    TimeSource copy();

    String format(String format);

    int getDayOfYear();

}
