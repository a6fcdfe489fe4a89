package com.vm.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeFormatTest {
    // Rule: stored labels parse back, anything else gives null; H12 shows 0 as 12 and 13..23 as 1..11, H24 keeps the hour.
    @Test
    public void parsesLabelsAndConvertsHours() {
        assertEquals(TimeFormat.H12, TimeFormat.parse(TimeFormat.H12.getLabel()));
        assertEquals(TimeFormat.H24, TimeFormat.parse(TimeFormat.H24.getLabel()));
        assertNull(TimeFormat.parse("12"));
        int[] hours = {0, 1, 11, 12, 13, 23};
        int[] twelve = {12, 1, 11, 12, 1, 11};
        for (int i = 0; i < hours.length; i++) {
            assertEquals(twelve[i], TimeFormat.H12.to12Hour(hours[i]));
            assertEquals(hours[i], TimeFormat.H24.to12Hour(hours[i]));
        }
    }

    // Rule: the hours before noon count as night (the lamps' day-period icon).
    @Test
    public void hoursBeforeNoonAreNight() {
        assertTrue(TimeFormat.isNightHour(0));
        assertTrue(TimeFormat.isNightHour(11));
        assertFalse(TimeFormat.isNightHour(12));
        assertFalse(TimeFormat.isNightHour(23));
    }
}
