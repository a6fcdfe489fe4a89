/*
 * Wraps a platform time-zone object and reports whether daylight time applies on a given date.
 */
package com.vm.time;

import java.util.Date;

public interface ZoneInfo {

    Object getTimeZone();

    boolean isDaylightTime(Date date);
}
