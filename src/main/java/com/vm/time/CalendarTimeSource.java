/*
 * Implements TimeSource over one mutable java.util.Calendar, which every getter reads and every
 * setter changes in place; copy clones it to make an independent instance. format uses a static
 * cache keyed first by locale and then by pattern, where each entry is a FormatHolder pool of
 * SimpleDateFormat objects, so formatters are reused across calls and instances.
 */
package com.vm.time;

import com.vm.core.ObjectPool;
import com.vm.util.DateUtil;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class CalendarTimeSource implements TimeSource, Serializable {

    private static Map formatCache = new ConcurrentHashMap();

    private Calendar calendar;

    public CalendarTimeSource() {
        // Starts at the current instant in the default zone and locale.
        this(Calendar.getInstance());
    }

    private CalendarTimeSource(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final Date getDate() {
        return this.calendar.getTime();
    }

    @Override
    public final int getDayOfYear() {
        return this.calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public final void setZone(ZoneInfo zoneInfo) {
        // The result of getTimeZone is cast to java.util.TimeZone, so the ZoneInfo must be backed
        // by one, as SimpleZoneInfo is. The instant stays the same and the fields are then read in
        // the new zone.
        this.calendar.setTimeZone((TimeZone) zoneInfo.getTimeZone());
    }

    @Override
    public final void setHourMinute(int hour, int minute) {
        this.calendar.set(Calendar.HOUR_OF_DAY, hour);
        this.calendar.set(Calendar.MINUTE, minute);
        this.calendar.set(Calendar.SECOND, 0);
    }

    @Override
    public final void nextDay() {
        this.calendar.add(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    public final float getDecimalHour() {
        // Produces minutes since midnight, with seconds as a fraction: 13:30:30 gives 13*60 + 30 +
        // 0.5 = 810.5.
        return (this.calendar.get(Calendar.HOUR_OF_DAY) * 60) + (this.calendar.get(Calendar.MINUTE) + (((float) this.calendar.get(Calendar.SECOND)) / 60.0f));
    }

    @Override
    public final int getDayOfMonth() {
        return this.calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public final int getMonth() {
        // Calendar.MONTH is zero-based, so January returns 0.
        return this.calendar.get(Calendar.MONTH);
    }

    @Override
    public final int getYear() {
        return this.calendar.get(Calendar.YEAR);
    }

    @Override
    public final int getZoneOffset() {
        // ZONE_OFFSET is the raw offset in milliseconds and does not include daylight saving.
        return this.calendar.get(Calendar.ZONE_OFFSET);
    }

    @Override
    public final int daysBetween(TimeSource time) {
        return DateUtil.daysBetween(this.calendar.getTime(), time.getDate(), this.calendar.getTimeZone());
    }

    @Override
    public final TimeSource copy() {
        // The Calendar is cloned so that later changes to either instance leave the other
        // unaffected.
        return new CalendarTimeSource((Calendar) this.calendar.clone());
    }

    @Override
    public final String format(String formatStr) {
        // The locale is fixed to US, so month and day names are always in English.
        Locale locale = Locale.US;
        Map formatsMap = (Map) formatCache.get(locale);
        if (formatsMap == null) {
            formatCache.putIfAbsent(locale, new ConcurrentHashMap());
            formatsMap = (Map) formatCache.get(locale);
        }

        ObjectPool formatPool = (ObjectPool) formatsMap.get(formatStr);
        if (formatPool == null) {
            formatsMap.putIfAbsent(formatStr, new FormatHolder(this, formatStr, locale));
            formatPool = (ObjectPool) formatsMap.get(formatStr);
        }

        DateFormat format = (DateFormat) formatPool.acquire();
        // A DateFormat reads fields through its own calendar and zone, so both are set to this
        // source's before formatting.
        format.setCalendar(this.calendar);
        format.setTimeZone(this.calendar.getTimeZone());
        String ret = format.format(this.calendar.getTime());

        formatsMap = (Map) formatCache.get(locale);
        formatPool = (ObjectPool) formatsMap.get(formatStr);
        formatPool.release(format);
        return ret;
    }

}
