/*
 * Checks the zone list that TimeZones offers: the label text, the sort order, that labels are
 * unique, lookup of each entry by its key, and the "Default" entry that follows the JVM's current
 * zone.
 */
package com.vm.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;

public class TimeZonesTest {

    // Rule: zone labels read "GMT<sign>h:m DST|no DST (names)", in offset order, DST first, each found again by its key.
    @Test
    public void zoneLabelsOrderAndKeys() {
        List<?> zones = TimeZones.getZones();
        Set<String> labels = new HashSet<>();
        int last = Integer.MIN_VALUE;
        for (Object o : zones) {
            TimeZoneOption zone = (TimeZoneOption) o;
            assertTrue(labels.add(zone.toString()));
            // Rejects a label whose bracketed names contain "GMT" anywhere after the opening
            // parenthesis.
            assertFalse(zone.toString(), zone.toString().matches(".*\\(.*GMT.*"));
            // Sort key: the raw offset is doubled and 1 is added for zones without DST. At equal
            // offsets the DST zone (even key) therefore comes first. The strict greater-than also
            // allows only one entry per offset and DST pair. Example: offset 0 gives key 0 with
            // DST and 1 without.
            int offset = zone.getTimeZone().getRawOffset() * 2 + (zone.getTimeZone().useDaylightTime() ? 0 : 1);
            assertTrue(zone.toString(), offset > last);
            last = offset;
            assertSame(zone, TimeZones.find(zone.getKey()));
        }
        assertTrue(labels.contains("GMT-3:30 DST (Newfoundland)"));
        assertTrue(labels.contains("GMT+5:30 no DST (India)"));
        assertTrue(labels.contains("GMT+5:45 no DST (Nepal)"));
        // "+0:0" shows that minutes are written without zero padding.
        assertTrue(labels.stream().anyMatch(l -> l.startsWith("GMT+0:0 no DST (")));
        assertTrue(labels.stream().anyMatch(l -> l.startsWith("GMT-11:0 no DST (")));
        assertTrue(labels.stream().anyMatch(l -> l.startsWith("GMT+13:0 no DST (")));
        assertFalse(labels.stream().anyMatch(l -> l.startsWith("GMT+14")));
    }

    // Rule: "Default" is found by its key "-", follows the JVM's zone, and an unknown key finds nothing.
    @Test
    public void defaultFollowsJvmZoneAndUnknownKeyFindsNothing() {
        TimeZoneOption option = TimeZones.find("-");
        assertTrue(option.isDefault());
        assertEquals("Default", option.toString());
        // A key that names no listed zone returns null rather than throwing.
        assertNull(TimeZones.find("GMT+99:0 no DSTfalse"));
        TimeZone before = TimeZone.getDefault();
        try {
            // The default is changed after the option was found, so the option must read the zone
            // at call time rather than keep the one it saw first.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            assertEquals("Asia/Kolkata", option.getTimeZone().getID());
        } finally {
            // Restores the original zone so later tests see the JVM's usual default.
            TimeZone.setDefault(before);
        }
    }
}
