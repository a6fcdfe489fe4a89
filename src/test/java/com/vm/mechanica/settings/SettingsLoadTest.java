package com.vm.mechanica.settings;

import static org.junit.Assert.assertEquals;

import com.vm.prefs.PowerSettings;
import com.vm.settings.ContextHolder;
import com.vm.settings.SettingsSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsLoadTest {
    // Rule: a missing or broken stored string loads the same values a fresh setting has (what the engine applies then).
    @Test
    public void missingOrBrokenStoredValuesLoadTheDefaults() {
        SettingsSource source = ContextHolder.getContext();
        for (String stored : new String[] {null, "{", "{}"}) {
            assertEquals(new TimeZoneSettings(source).save(), new TimeZoneSettings(source, stored).save());
            assertEquals(new ClockSettings(source).save(), new ClockSettings(source, stored).save());
            assertEquals(new HueSettings(source).save(), new HueSettings(source, stored).save());
            assertEquals(new GearsSettings(source).save(), new GearsSettings(source, stored).save());
            assertEquals(new PowerSettings(source).save(), new PowerSettings(source, stored).save());
            assertEquals(new WeatherSettings(source).save(), new WeatherSettings(source, stored).save());
        }
    }
}
