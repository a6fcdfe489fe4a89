package com.vm.d.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vm.time.SimpleZoneInfo;
import com.vm.time.TimeFormat;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ClockGroupTest {
    private static final class Clock extends ClockGroup {
        final List<Integer> shown = new ArrayList<>();
        final List<TimeFormat> formats = new ArrayList<>();

        @Override
        protected void onTimeChanged(int hour, int minute, TimeFormat format) {
            shown.add(hour * 60 + minute);
            formats.add(format);
        }

        int last() {
            return shown.get(shown.size() - 1);
        }
    }

    // Rule: the wall clock reads the zone, rolls minutes and hours over as frames add up, and rereads the zone at the day's end.
    @Test
    public void wallClockRollsOverAndResyncsAtTheDayEnd() {
        // a zone where it is about noon now, far from the day's end
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = 720 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        TimeZone noon = new SimpleTimeZone(offset * 60000, "noon");
        Clock clock = new Clock();

        clock.setSource(new SimpleZoneInfo(noon), TimeFormat.H12);
        assertEquals(1, clock.shown.size());
        int start = clock.last();
        assertTrue(start + " vs " + now(noon), Math.abs(now(noon) - start) <= 1);

        clock.advance(0.5f);
        assertEquals(1, clock.shown.size());
        clock.advance(60f);
        assertEquals(start + 1, clock.last());
        clock.advance(3600f);
        assertEquals(start + 61, clock.last());
        // 13:0x plus eleven hours reaches 24:0x, the day's end
        clock.advance(11 * 3600f);
        assertTrue(clock.last() + " vs " + now(noon), Math.abs(now(noon) - clock.last()) <= 1);
        for (TimeFormat format : clock.formats) assertEquals(TimeFormat.H12, format);
    }

    private static int now(TimeZone zone) {
        Calendar now = Calendar.getInstance(zone);
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }
}
