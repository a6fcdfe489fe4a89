/*
 * Drives the wallpaper's whole weather path under Robolectric. A local HTTP server answers
 * forecast requests through the JVM proxy properties, a stored LAYOUT picks the unit and puts
 * weather in the lamps, and a faked network location places the device. startPaid brings up the
 * service and engine, buys the paid tier and waits until the panel's last label is filled. The
 * tests then read private Label fields by reflection and compare them with dates formatted in the
 * fixed GMT+01:00 zone. setUp and tearDown set and undo the default zone, proxy properties,
 * server, billing state and engine, so each test starts from the same state.
 */
package com.vm.mechanica;

import static org.hamcrest.CoreMatchers.anyOf;
import static org.hamcrest.CoreMatchers.is;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sun.net.httpserver.HttpServer;
import com.vm.android.billing.PaidBilling;
import com.vm.mechanica.settings.WeatherSettings;
import com.vm.settings.SettingsProvider;
import com.vm.testing.GdxHarness;
import com.vm.weather.model.TemperatureUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import wwo.WwoServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherChainTest {
    /**
     * Captured at construction, before setUp changes the default, so tearDown can restore the
     * machine's zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;
    private HttpServer server;
    private WallpaperEngine engine;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00")); // Paris in the stand-in
        // Port 0 lets the system pick a free port, and the proxy properties below read the real
        // port back from the server's address.
        server = WwoServer.start(0, Paths.get("stubs/wwo/places.csv"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        prefs = app.getSharedPreferences(app.getString(Strings.PREFS), Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The engine is disposed on the render thread because its graphics objects belong to that
        // thread; it is still null when a test failed before startPaid set it.
        if (engine != null) GdxHarness.onGdx(engine::dispose);
        PaidBilling.install(false);
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        TimeZone.setDefault(zone);
    }

    // A paid wallpaper with a fix near Paris shows Paris's forecast in the panel and the lamps.
    @Test
    public void paidWallpaperShowsForecastOfNearerPlace() {
        // Slot 0 holds the hour before the refresh and slot 1 the hour after the panel filled, so
        // a fetch that crosses an hour boundary still matches one of them.
        int[] hours = new int[2];
        MechanicaStage scene = startPaid(hours);
        Calendar day = Calendar.getInstance();
        assertEquals("Today", text(scene.weather, "todayLabel"));
        assertEquals(format("d MMM", day), text(scene.weather, "dateLabel"));
        assertEquals(format("EEE", day), text(scene.weather, "weekdayLabel"));
        // The label ends in a unit letter, which is removed before parsing.
        int now = Integer.parseInt(text(scene.weather, "currentTemperatureLabel").replace("C", ""));
        assertThat(now, anyOf(is(paris(hours[0])), is(paris(hours[1]))));
        assertEquals("11C 12C 15C 14C", periods(scene));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format("d MMM, EEE", day), text(scene.weather, "secondDayDateLabel"));
        assertEquals("14C", text(scene.weather, "secondDayTemperatureLabel"));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(format("d MMM, EEE", day), text(scene.weather, "thirdDayDateLabel"));
        assertEquals("13C", text(scene.weather, "thirdDayTemperatureLabel"));
        // The lamps must show the same value as the panel's current label.
        assertEquals(now + "C", lamps(scene));
    }

    // Switching the LAYOUT unit to Fahrenheit redraws the panel and the lamps.
    @Test
    public void unitSwitchRedrawsPanelAndLamps() {
        MechanicaStage scene = startPaid(new int[2]);
        int now = Integer.parseInt(text(scene.weather, "currentTemperatureLabel").replace("C", ""));
        // Replacing the stored LAYOUT is what triggers the redraw, and idling the main looper
        // delivers that change before the checks run.
        prefs.edit().putString(app.getString(Strings.LAYOUT), layout(TemperatureUnit.Fahrenheit)).commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The checks run on the render thread, after anything the preference change posted there.
        GdxHarness.onGdx(() -> {
            // Converts Celsius to Fahrenheit and rounds to the nearest degree; for example, 14C
            // gives 57.2 and so 57F, matching the second day below.
            String f = Math.round(now * 1.8 + 32) + "F";
            assertEquals(f, text(scene.weather, "currentTemperatureLabel"));
            assertEquals("52F 54F 59F 57F", periods(scene));
            assertEquals("57F", text(scene.weather, "secondDayTemperatureLabel"));
            assertEquals("55F", text(scene.weather, "thirdDayTemperatureLabel"));
            assertEquals(f, lamps(scene));
        });
    }

    /** The stand-in's Paris (base 12, code 116) today at local hour h. */
    private static int paris(int h) {
        // Peaks at hour 14 and falls one degree for every two hours of distance around the clock.
        // Hour 2 is 12 hours away, the furthest, and gives 16 - 6 = 10, while hours 13 and 15 both
        // give 16 - 0 = 16 under integer division.
        return 16 - Math.min(Math.abs(h - 14), 24 - Math.abs(h - 14)) / 2;
    }

    /** Stores a LAYOUT with the lamps on weather, starts the paid wallpaper and waits for the panel. */
    private MechanicaStage startPaid(int[] hours) {
        // Stored before the service starts, so it reads Celsius with the lamps on weather from the
        // start.
        prefs.edit().putString(app.getString(Strings.LAYOUT), layout(TemperatureUnit.Celsius)).commit();
        MechanicaWallpaper service = WallpaperHarness.startService();
        // The permission and last known location are set before the engine starts, so its first
        // location lookup finds the Paris-area position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.80);
        fix.setLongitude(2.30);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        engine = WallpaperHarness.startEngine(service);
        // Buying the paid item comes after the engine exists, and the refresh scheduled next is
        // what fetches the forecast.
        PaidBilling.install(true).purchase("1");
        hours[0] = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        service.scheduleRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        MechanicaStage scene = WallpaperHarness.sceneOf(engine);
        // The third day's temperature is the last label the test reads, so the test treats it
        // being non-empty as the panel being filled.
        waitFor(() -> !text(scene.weather, "thirdDayTemperatureLabel").isEmpty());
        hours[1] = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return scene;
    }

    private static String layout(TemperatureUnit unit) {
        // Builds the LAYOUT text from default settings with only the lamp flag and the unit
        // changed.
        WeatherSettings settings = new WeatherSettings(SettingsProvider.getSource());
        settings.setShowWeatherInLamps(true);
        settings.setTemperatureScale(unit);
        return settings.save();
    }

    private static String periods(MechanicaStage scene) {
        return text(scene.weather, "nightTemperatureLabel") + " " + text(scene.weather, "morningTemperatureLabel")
                + " " + text(scene.weather, "middayTemperatureLabel") + " " + text(scene.weather, "eveningTemperatureLabel");
    }

    /** The four lamps read as one value; padding (a leading "0" or blank) is dropped. */
    private static String lamps(MechanicaStage scene) {
        StringBuilder shown = new StringBuilder();
        // Reflection reads the private digits array in display order, and each Label gives one
        // character.
        for (Label digit : (Label[]) field(scene.lamps, "digits")) shown.append(digit.getText());
        String value = shown.toString().trim();
        // Everything but the last character is parsed as an integer, which drops a leading zero,
        // and then the unit letter is added back; for example, "014C" becomes "14C".
        return Integer.parseInt(value.substring(0, value.length() - 1)) + value.substring(value.length() - 1);
    }

    private static String format(String pattern, Calendar day) {
        // Locale.US keeps month and weekday names in English whatever the machine's locale.
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    private static String text(Object owner, String label) {
        return ((Label) field(owner, label)).getText().toString();
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, and a
            // missing field becomes an AssertionError so the test fails.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        boolean[] done = new boolean[1];
        // Polls for up to ten seconds. Each try evaluates the condition on the render thread, and
        // between tries the main looper is idled so Android-side callbacks, such as the fetched
        // forecast, are delivered.
        for (long end = System.currentTimeMillis() + 10_000; !done[0] && System.currentTimeMillis() < end; ) {
            GdxHarness.onGdx(() -> done[0] = condition.getAsBoolean());
            if (!done[0]) shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the weather did not arrive", done[0]);
    }
}
