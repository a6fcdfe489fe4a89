package com.vm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsonSettingsTest {

    // Rule: a read that fails gives the default, and a child that is no object reads as empty settings.
    @Test
    public void failedReadsGiveDefaultsAndEmptyChildren() {
        JsonSettings s = new JsonSettings("{\"n\":\"x\",\"b\":\"x\",\"k\":5,\"e\":[]}");
        assertEquals(0.5, s.getDouble("n", 0.5), 0);
        assertTrue(s.getBoolean("b", true));
        assertEquals(0, s.getInt("n"));
        assertNull(s.getChildOrNull("missing", false));
        assertEquals("d", s.getChildOrNull("k", false).getString("x", "d"));
        assertEquals(0, s.getObject("e").length());
    }

    // Rule: the libGDX settings read a nested object by its key, and unparsable text gives empty settings.
    @Test
    public void gdxSettingsReadNestedObjectsAndSurviveBadText() {
        com.vm.d.settings.JsonSettings s = new com.vm.d.settings.JsonSettings("{\"o\":{\"a\":1,\"b\":2}}");
        assertEquals(2, s.getObject("o").getInt("b"));
        assertEquals(0, new com.vm.d.settings.JsonSettings("{\"o\":").length());
    }
}
