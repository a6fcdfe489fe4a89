/*
 * Checks the settings classes against two SettingsSource implementations: the one SettingsProvider
 * returns and one built on com.vm.d.settings.JsonSettings. Each of helper flattens a settings
 * object's getters into a list, so one assertEquals compares every field and a failure shows all
 * the values together. The first test pins the defaults for new objects and for null, unparsable
 * and empty text. The second saves, reloads and compares.
 */
package com.vm.mechanica.settings;

import static org.junit.Assert.assertEquals;

import com.vm.a.TimeZoneOption;
import com.vm.a.TimeZones;
import com.vm.prefs.PowerSettings;
import com.vm.settings.SettingsProvider;
import com.vm.settings.Settings;
import com.vm.settings.SettingsSource;
import com.vm.time.TimeFormat;
import com.vm.weather.model.TemperatureUnit;

import java.util.List;

import org.junit.Test;

public class SettingsRoundTripTest {
    /**
     * The expected default time zone option, compared by equals with what each fresh settings
     * object reports.
     */
    private static final TimeZoneOption DEFAULT = TimeZoneOption.getInstance();
    /**
     * A zone taken from the list so the round trip shows that a chosen zone, not the default, is
     * written and read back.
     */
    private static final TimeZoneOption ZONE = (TimeZoneOption) TimeZones.getZones().get(5);
    /**
     * The root gives an empty settings object and the child parses the given text, so passing this
     * source makes the settings classes use the libGDX-based JsonSettings.
     */
    private static final SettingsSource GDX_JSON = new SettingsSource() {
        @Override
        public Settings getRoot() {
            return new com.vm.d.settings.JsonSettings();
        }

        @Override
        public Settings getChild(String text) {
            return new com.vm.d.settings.JsonSettings(text);
        }
    };
    private static final SettingsSource[] SOURCES = {SettingsProvider.getSource(), GDX_JSON};

    // Rule: through both JsonSettings, new settings and ones read from null or bad text share the defaults.
    @Test
    public void newAndUnreadSettingsShareTheDefaults() {
        for (SettingsSource src : SOURCES) {
            // Null stands for no stored text, "{" for text that cannot be parsed and "{}" for
            // valid text with no keys; all three must give the same values as a new object.
            for (String text : new String[] {null, "{", "{}"}) {
                assertEquals(List.of(DEFAULT), of(new TimeZoneSettings(src, text)));
                assertEquals(List.of(DEFAULT, TimeFormat.H24, true), of(new ClockSettings(src, text)));
                assertEquals(List.of(0.5f), of(new HueSettings(src, text)));
                assertEquals(List.of(1f, 1f, 1f), of(new GearsSettings(src, text)));
                assertEquals(List.of(true, false, TemperatureUnit.Celsius), of(new WeatherSettings(src, text)));
                assertEquals(List.of(true), of(new PowerSettings(src, text)));
            }
            assertEquals(List.of(DEFAULT), of(new TimeZoneSettings(src)));
            assertEquals(List.of(DEFAULT, TimeFormat.H24, true), of(new ClockSettings(src)));
            assertEquals(List.of(0.5f), of(new HueSettings(src)));
            assertEquals(List.of(1f, 1f, 1f), of(new GearsSettings(src)));
            assertEquals(List.of(true, false, TemperatureUnit.Celsius), of(new WeatherSettings(src)));
            assertEquals(List.of(true), of(new PowerSettings(src)));
        }
    }

    // Rule: through both JsonSettings each settings class reads back what it saved, also after changing a loaded one.
    @Test
    public void eachSettingsClassReadsBackWhatItSaved() {
        for (SettingsSource src : SOURCES) {
            TimeZoneSettings zone = new TimeZoneSettings(src);
            zone.setTimeZone(ZONE);
            assertEquals(List.of(ZONE), of(new TimeZoneSettings(src, zone.save())));

            // Loading flicker false first shows that a value read from text survives when other
            // fields are set and saved.
            ClockSettings clock = new ClockSettings(src, "{\"flicker\":false}");
            clock.setTimeZone(ZONE);
            clock.setTimeFormat(TimeFormat.H12);
            assertEquals(List.of(ZONE, TimeFormat.H12, false), of(new ClockSettings(src, clock.save())));

            HueSettings hue = new HueSettings(src);
            // A negative hue checks that values below zero are stored and read back unchanged.
            hue.setHue(-0.75f);
            assertEquals(List.of(-0.75f), of(new HueSettings(src, hue.save())));

            GearsSettings gears = new GearsSettings(src);
            gears.setTopGroup(0.5f);
            gears.setBottomGroup(1.5f);
            // Reloading between the two edits checks that a loaded object keeps stored fields it
            // is not told to change: bottom 1.5 survives, while top 0.5 is replaced by 1.25.
            gears = new GearsSettings(src, gears.save());
            gears.setClockGear(0.75f);
            gears.setTopGroup(1.25f);
            assertEquals(List.of(1.25f, 1.5f, 0.75f), of(new GearsSettings(src, gears.save())));

            WeatherSettings weather = new WeatherSettings(src);
            weather.setShowDailyForecast(false);
            weather.setShowWeatherInLamps(true);
            weather.setTemperatureScale(TemperatureUnit.Fahrenheit);
            assertEquals(List.of(false, true, TemperatureUnit.Fahrenheit), of(new WeatherSettings(src, weather.save())));

            PowerSettings power = new PowerSettings(src);
            power.setSwitchedOn(false);
            assertEquals(List.of(false), of(new PowerSettings(src, power.save())));
        }
    }

    private static List<Object> of(TimeZoneSettings s) {
        // List.of rejects null elements, so a getter returning null fails with a
        // NullPointerException instead of comparing as unequal.
        return List.of(s.getTimeZone());
    }

    private static List<Object> of(ClockSettings s) {
        return List.of(s.getTimeZone(), s.getTimeFormat(), s.getFlicker());
    }

    private static List<Object> of(HueSettings s) {
        return List.of(s.getHue());
    }

    private static List<Object> of(GearsSettings s) {
        return List.of(s.getTopGroup(), s.getBottomGroup(), s.getClockGear());
    }

    private static List<Object> of(WeatherSettings s) {
        return List.of(s.getShowDailyForecast(), s.getShowWeatherInLamps(), s.getTemperatureScale());
    }

    private static List<Object> of(PowerSettings s) {
        return List.of(s.isSwitchedOn());
    }
}
