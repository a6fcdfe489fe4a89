/*
 * Counts calendar days between two dates in the given time zone by truncating both to midnight
 * and stepping one day at a time.
 */
package com.vm.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    private static final String TAG = DateUtil.class.getSimpleName();

    private static final SimpleDateFormat isoDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.US);

    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat(
            "MMM dd", Locale.US);

    public static int daysBetween(Date date1, Date date2, TimeZone zone) {
        int days = 0;
        Calendar cal1 = Calendar.getInstance(zone);
        cal1.setTime(date1);
        clearTime(cal1);

        Calendar cal2 = Calendar.getInstance(zone);
        cal2.setTime(date2);
        clearTime(cal2);

        // The result is positive when date2 is later and negative when it is earlier. Mar 1 23:00
        // to Mar 3 01:00 gives 2, the reverse gives -2, and the same day gives 0. Stepping takes
        // time in proportion to the gap.
        if (cal1.before(cal2)) {
            while (cal1.before(cal2)) {
                days++;
                cal1.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        else if (cal2.before(cal1)) {
            while (cal2.before(cal1)) {
                days--;
                cal2.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        return days;
    }

    private static void clearTime(Calendar cal) {
        // 24-hour
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Milliseconds are cleared too; otherwise two calendars on the same day could compare as
        // different and move the count by one.
        cal.set(Calendar.MILLISECOND, 0);
    }
}
