/*
 * Robolectric tests for the wallpaper scene: each test starts the service and engine through
 * WallpaperHarness, then inspects actors of the built scene, often reading private fields through
 * reflection. They check how stored settings, offsets and touches change the scene. Settings are
 * written as saved strings into the same prefs file the settings screen uses, and write idles the
 * main looper so work posted in response has run before the asserts. Clock-dependent text is
 * compared against values computed both before and after the scene is built, so a minute boundary
 * between them does not fail a test. tearDown disposes the engine and restores unpaid billing.
 */
package com.vm.mechanica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.vm.a.TimeZoneOption;
import com.vm.a.TimeZones;
import com.vm.android.billing.PaidBilling;
import com.vm.mechanica.actors.DisplayMode;
import com.vm.mechanica.actors.FadingLabel;
import com.vm.mechanica.actors.GlareGroup;
import com.vm.mechanica.settings.ClockSettings;
import com.vm.mechanica.settings.GearsSettings;
import com.vm.mechanica.settings.HueSettings;
import com.vm.mechanica.settings.TimeZoneSettings;
import com.vm.mechanica.settings.WeatherSettings;
import com.vm.place.Location;
import com.vm.prefs.PowerSettings;
import com.vm.prefs.SettingsBase;
import com.vm.settings.SettingsProvider;
import com.vm.testing.GdxHarness;
import com.vm.time.TimeFormat;
import com.vm.weather.model.LocationForecast;
import com.vm.weather.model.TemperatureUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSceneTest {
    /**
     * Kept in fields so that tearDown can dispose whichever engine a test started and helpers can
     * reach the scene.
     */
    private WallpaperEngine engine;
    private MechanicaStage scene;

    @After
    public void tearDown() {
        if (engine != null) GdxHarness.onGdx(engine::dispose);
        PaidBilling.install(false);
    }

    // Starting the service stores the eight defaults in the prefs file and applies them.
    @Test
    public void serviceStoresAndAppliesTheDefaults() {
        start();
        SharedPreferences prefs = prefs();
        // Each expected value is a fresh settings object's save(), that is, its defaults; the
        // three PowerSettings keys share the switched-on string, giving eight keys in all.
        assertEquals(new TimeZoneSettings(SettingsProvider.getSource()).save(), prefs.getString(key(Strings.SCENE), null));
        assertEquals(new ClockSettings(SettingsProvider.getSource()).save(), prefs.getString(key(Strings.HAND_COLOR), null));
        assertEquals(new HueSettings(SettingsProvider.getSource()).save(), prefs.getString(key(Strings.DATE_DIAL), null));
        assertEquals(new GearsSettings(SettingsProvider.getSource()).save(), prefs.getString(key(Strings.THEME), null));
        String on = new PowerSettings(SettingsProvider.getSource()).save();
        assertEquals(on, prefs.getString(key(Strings.BACKGROUND), null));
        assertEquals(on, prefs.getString(key(Strings.FILTER), null));
        assertEquals(on, prefs.getString(key(Strings.GLOW), null));
        assertEquals(new WeatherSettings(SettingsProvider.getSource()).save(), prefs.getString(key(Strings.LAYOUT), null));
        // applied: the default hue and steam on reach the scene
        assertEquals(0.5f, (Float) field(scene.glares[0], "hue"), 0f);
        assertTrue((Boolean) field(scene.frame, "steamActive"));
    }

    // An unlicensed create() leaves the stage with nothing to draw.
    @Test
    public void unlicensedCreateLeavesNothingToDraw() {
        start();
        // The stage holds no actors, yet it is the very scene object, so the scene's children stay
        // reachable for the other tests.
        assertEquals(0, WallpaperHarness.stageOf(engine).getActors().size);
        assertSame(scene, WallpaperHarness.stageOf(engine));
    }

    // The scene shows the SCENE zone's time, the lamps HAND_COLOR's zone and format, today's date, and turns.
    @Test
    public void sceneShowsTheTimesAndDateAndTurns() {
        // 345 and -570 minutes are raw offsets of +5:45 and -9:30, looked up in the settings
        // screen's zone list by zone().
        TimeZoneOption sceneZone = zone(345);
        TimeZoneOption lampZone = zone(-570);
        TimeZoneSettings time = new TimeZoneSettings(SettingsProvider.getSource());
        time.setTimeZone(sceneZone);
        ClockSettings lamps = new ClockSettings(SettingsProvider.getSource());
        lamps.setTimeZone(lampZone);
        lamps.setTimeFormat(TimeFormat.H12);
        prefs().edit().putString(key(Strings.SCENE), time.save()).putString(key(Strings.HAND_COLOR), lamps.save()).commit();
        // The lamp text is computed before start and again after, and either value passes, so a
        // minute rolling over in between does not fail; today is kept the same way for the date
        // dial.
        String lampsBefore = lampText(lampZone.getTimeZone(), TimeFormat.H12);
        Calendar today = Calendar.getInstance();
        start();
        assertHands(sceneZone.getTimeZone());
        // Joins only the FadingLabel children in child order, matching the four-digit string
        // lampText builds.
        String shown = text(scene.lamps, FadingLabel.class);
        assertTrue(shown, shown.equals(lampsBefore) || shown.equals(lampText(lampZone.getTimeZone(), TimeFormat.H12)));
        assertTrue(scene.lamps.getChildren().peek().isVisible());
        // The dial string joins the two date labels with the rotation of child 1, matched against
        // dial() for the day before and after start.
        String dial = ((Label) scene.dateDial.getChildren().get(2)).getText() + "-" + ((Label) scene.dateDial.getChildren().get(3)).getText()
                + "-" + scene.dateDial.getChildren().get(1).getRotation();
        assertTrue(dial, dial.equals(dial(today)) || dial.equals(dial(Calendar.getInstance())));
        GdxHarness.onGdx(() -> {
            scene.gears.act(1f);
            scene.clock.act(1f);
            scene.steamMachine.act(0.5f);
        });
        // After one second the first gear sits at -24°, gear 4 at 72°, the clock's first child at
        // 18° and the two piston arms at -72° and 72°; the other tests compare scaled rates
        // against these.
        assertEquals(-24f, scene.gears.getChildren().get(0).getRotation(), 0.01f);
        assertEquals(72f, scene.gears.getChildren().get(4).getRotation(), 0.01f);
        assertEquals(18f, scene.clock.getChildren().get(0).getRotation(), 0.01f);
        assertEquals(-72f, arm(0).getRotation(), 0.01f);
        assertEquals(72f, arm(1).getRotation(), 0.01f);
    }

    // Each stored setting, written as the settings screen writes it, changes what it drives
    // (BACKGROUND: see the offset test).
    @Test
    public void eachStoredSettingChangesWhatItDrives() {
        // Starts first, so each write below changes an already running scene.
        start();
        TimeZoneOption sceneZone = zone(570);
        TimeZoneSettings time = new TimeZoneSettings(SettingsProvider.getSource());
        time.setTimeZone(sceneZone);
        write(Strings.SCENE, time);
        assertHands(sceneZone.getTimeZone());

        TimeZoneOption lampZone = zone(-210);
        ClockSettings lamps = new ClockSettings(SettingsProvider.getSource());
        lamps.setTimeZone(lampZone);
        lamps.setTimeFormat(TimeFormat.H12);
        lamps.setFlicker(false);
        String before = lampText(lampZone.getTimeZone(), TimeFormat.H12);
        write(Strings.HAND_COLOR, lamps);
        String shown = text(scene.lamps, FadingLabel.class);
        assertTrue(shown, shown.equals(before) || shown.equals(lampText(lampZone.getTimeZone(), TimeFormat.H12)));
        assertTrue(scene.lamps.getChildren().peek().isVisible());
        // Steps 40 × 0.05 s, two seconds in all, asserting that every FadingLabel stays at full
        // alpha, since flicker is now off.
        GdxHarness.onGdx(() -> {
            for (int i = 0; i < 40; i++) {
                scene.lamps.act(0.05f);
                for (Actor digit : scene.lamps.getChildren()) {
                    if (digit instanceof FadingLabel) assertEquals(1f, digit.getColor().a, 0f);
                }
            }
        });

        HueSettings hue = new HueSettings(SettingsProvider.getSource());
        hue.setHue(-0.25f);
        write(Strings.DATE_DIAL, hue);
        // The same hue must reach all three glare groups and both tube groups.
        for (GlareGroup glare : new GlareGroup[] {scene.glares[0], scene.glares[1], scene.glares[2], scene.bigTubes, scene.flaskTubes}) {
            assertEquals(-0.25f, (Float) field(glare, "hue"), 0f);
        }

        GearsSettings gears = new GearsSettings(SettingsProvider.getSource());
        gears.setTopGroup(2f);
        gears.setBottomGroup(4f);
        gears.setClockGear(5f);
        write(Strings.THEME, gears);
        GdxHarness.onGdx(() -> {
            scene.gears.act(0.5f);
            scene.clock.act(0.5f);
        });
        // Half a second at factors 2, 4 and 5 gives -24°, 144° and 45°, which are the one-second
        // angles of the earlier test scaled by factor × 0.5.
        assertEquals(-24f, scene.gears.getChildren().get(0).getRotation(), 0.01f);
        assertEquals(144f, scene.gears.getChildren().get(4).getRotation(), 0.01f);
        assertEquals(45f, scene.clock.getChildren().get(0).getRotation(), 0.01f);

        PowerSettings off = new PowerSettings(SettingsProvider.getSource());
        off.setSwitchedOn(false);
        // Switching FILTER off clears five private flags across the frame, the steam machine, the
        // date dial and both tube groups.
        write(Strings.FILTER, off);
        assertFalse((Boolean) field(scene.frame, "steamActive"));
        assertFalse((Boolean) field(scene.steamMachine, "steamVisible"));
        assertFalse((Boolean) field(scene.dateDial, "visible"));
        assertFalse((Boolean) field(scene.flaskTubes, "fluidVisible"));
        assertFalse((Boolean) field(scene.bigTubes, "fluidVisible"));

        write(Strings.GLOW, off);
        // Switching GLOW off hides every glare group.
        for (GlareGroup glare : scene.glares) assertFalse(glare.isVisible());

        WeatherSettings weather = new WeatherSettings(SettingsProvider.getSource());
        weather.setShowDailyForecast(false);
        weather.setTemperatureScale(TemperatureUnit.Fahrenheit);
        weather.setShowWeatherInLamps(true);
        // With the daily forecast off, the weather panel's last child is hidden, both groups take
        // Fahrenheit, and the lamps' mode still reads Time right after the write.
        write(Strings.LAYOUT, weather);
        assertFalse(scene.weather.getChildren().peek().isVisible());
        assertEquals(TemperatureUnit.Fahrenheit, field(scene.weather, "temperatureUnit"));
        assertEquals(TemperatureUnit.Fahrenheit, field(scene.lamps, "unit"));
        assertEquals(DisplayMode.Time, field(scene.lamps, "mode"));
    }

    // OffsetChange pans the wide scene while the stored scroll setting is on; switched off, the scene is centred again.
    @Test
    public void offsetPansOnlyWhileScrollingIsOn() {
        PowerSettings scroll = new PowerSettings(SettingsProvider.getSource());
        scroll.setSwitchedOn(false);
        // Scrolling is stored as off before start, so the engine begins unscrolled.
        prefs().edit().putString(key(Strings.BACKGROUND), scroll.save()).commit();
        start();
        GdxHarness.onGdx(() -> engine.offsetChange(1f, 0f, 0.25f, 0f, 810, 0));
        // With scrolling off, an x offset of 1 leaves the camera at 750, the centre; with it on,
        // offsets 0 and 1 put it at 270 and 1230, 480 either side of that centre.
        assertEquals(750f, cameraX(), 0.01f);
        scroll.setSwitchedOn(true);
        write(Strings.BACKGROUND, scroll);
        GdxHarness.onGdx(() -> engine.offsetChange(0f, 0f, 0.25f, 0f, 0, 0));
        assertEquals(270f, cameraX(), 0.01f);
        GdxHarness.onGdx(() -> engine.offsetChange(1f, 0f, 0.25f, 0f, 810, 0));
        assertEquals(1230f, cameraX(), 0.01f);
        scroll.setSwitchedOn(false);
        write(Strings.BACKGROUND, scroll);
        // Switching off recentres the camera on the write itself, with no new offset, and later
        // offsets no longer move it.
        assertEquals(750f, cameraX(), 0.01f);
        GdxHarness.onGdx(() -> engine.offsetChange(0f, 0f, 0.25f, 0f, 0, 0));
        assertEquals(750f, cameraX(), 0.01f);
    }

    // The steam button steps the speed; the switches work only after onShow; the segments select the day.
    @Test
    public void touchStepsSteamTogglesSwitchesAfterShowAndSelectsDays() {
        start();
        // Each press of the steam machine's last child steps the first arm's spin duration through
        // 1/0.7, 1 and 2.5 seconds in turn.
        float[] seconds = {1f / 0.7f, 1f, 2.5f};
        for (float expected : seconds) {
            GdxHarness.onGdx(() -> click(scene.steamMachine.getChildren().peek()));
            assertEquals(expected, spin(arm(0)).getDuration(), 0.001f);
        }

        // Children 6 and 7 of the frame are the red and yellow switches.
        Actor red = scene.frame.getChildren().get(6);
        Actor yellow = scene.frame.getChildren().get(7);
        GdxHarness.onGdx(() -> {
            click(red);
            click(yellow);
        });
        // Before a purchase both clicks are ignored: red stays at 0°, the first gear keeps a 15 s
        // spin and the arm keeps its single action.
        assertEquals(0f, red.getRotation(), 0f);
        assertEquals(15f, spin(scene.gears.getChildren().get(0)).getDuration(), 0.001f);
        assertEquals(1, arm(0).getActions().size);

        // Both the billing purchase and the "purchased" key are set, then the main looper is idled
        // so the change is seen before the next clicks.
        PaidBilling.install(true).purchase("1");
        prefs().edit().putString("purchased", "1").commit();
        shadowOf(Looper.getMainLooper()).idle();
        GdxHarness.onGdx(() -> {
            click(red);
            scene.gears.act(1f);
        });
        // After red turns: 180°, the first gear runs 1.5 times faster (-36° instead of -24° per
        // second), the clock spin lasts 20 / 1.5 s and the flask boil emitter is running.
        assertEquals(180f, red.getRotation(), 0f);
        assertEquals(-36f, scene.gears.getChildren().get(0).getRotation(), 0.01f);
        assertEquals(20f / 1.5f, spin(scene.clock.getChildren().get(0)).getDuration(), 0.001f);
        ParticleEffect fluid = (ParticleEffect) field(scene.flaskTubes, "fluid");
        assertFalse(fluid.findEmitter("flaskMainBoil").isComplete());
        // Each yellow click toggles the arm's action: removed by the first click, back after the
        // second.
        GdxHarness.onGdx(() -> click(yellow));
        assertEquals(0, arm(0).getActions().size);
        GdxHarness.onGdx(() -> click(yellow));
        assertEquals(1, arm(0).getActions().size);

        // A forecast for a fixed place fills the weather panel so that its day segments have
        // something to select.
        GdxHarness.onGdx(() -> engine.onForecastLoaded(new LocationForecast(new Location(48.2, 16.4))));
        Group panel = scene.weather;
        Label today = (Label) panel.getChildren().get(1);
        Label date = (Label) panel.getChildren().get(2);
        int[] days = {1, 2, 0};
        // The second-to-last child, the last child and child 8 select one, two and zero days
        // ahead; the date label shows that day as "d MMM" in US English, and the today label is
        // visible only for day zero.
        Actor[] segments = {panel.getChildren().get(panel.getChildren().size - 2), panel.getChildren().peek(), panel.getChildren().get(8)};
        for (int i = 0; i < 3; i++) {
            Actor segment = segments[i];
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days[i]);
            GdxHarness.onGdx(() -> click(segment));
            assertEquals(new SimpleDateFormat("d MMM", Locale.US).format(day.getTime()), date.getText().toString());
            assertEquals(days[i] == 0, today.isVisible());
        }
    }

    private void start() {
        // The service is set up first, because startEngine takes its engine from that service; the
        // scene is read only after both are up.
        engine = WallpaperHarness.startEngine(WallpaperHarness.startService());
        scene = WallpaperHarness.sceneOf(engine);
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(key(Strings.PREFS), Context.MODE_PRIVATE);
    }

    private static String key(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private void write(int key, SettingsBase settings) {
        // commit writes synchronously, then idling the main looper runs the work posted in
        // response before the caller's asserts.
        prefs().edit().putString(key(key), settings.save()).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float cameraX() {
        return WallpaperHarness.stageOf(engine).getCamera().position.x;
    }

    private Actor arm(int piston) {
        // The arm is the first child of the piston's group in the steam machine.
        return ((Group) scene.steamMachine.getChildren().get(piston)).getChildren().get(0);
    }

    private static TemporalAction spin(Actor actor) {
        // Assumes the actor's first action is a RepeatAction around a TemporalAction; the returned
        // duration is one cycle of the spin.
        return (TemporalAction) ((RepeatAction) actor.getActions().get(0)).getAction();
    }

    /** The first zone option of the settings screen with this raw offset in minutes. */
    private static TimeZoneOption zone(int minutes) {
        for (Object option : TimeZones.getZones()) {
            // getRawOffset is in milliseconds, hence × 60000; daylight saving is not taken into
            // account, and no match throws.
            if (((TimeZoneOption) option).getTimeZone().getRawOffset() == minutes * 60000) return (TimeZoneOption) option;
        }
        throw new AssertionError("no zone at " + minutes);
    }

    private static String lampText(TimeZone zone, TimeFormat format) {
        Calendar now = Calendar.getInstance(zone);
        // Hour and minute, each zero-padded to two digits, with the hour passed through
        // format.to12Hour; hour 9 and minute 5 give "0905".
        return String.format("%02d%02d", format.to12Hour(now.get(Calendar.HOUR_OF_DAY)), now.get(Calendar.MINUTE));
    }

    /** Year, day of month and hand angle the date dial should show on that day. */
    private static String dial(Calendar day) {
        // MONTH is zero-based, so January gives 84.0 and March 84 - 30.4; %s prints the float the
        // same way that string concatenation prints the rotation.
        return String.format("%d-%02d-%s", day.get(Calendar.YEAR), day.get(Calendar.DAY_OF_MONTH), 84 - 15.2f * day.get(Calendar.MONTH));
    }

    private static String text(Group group, Class<?> type) {
        StringBuilder text = new StringBuilder();
        for (Actor actor : group.getChildren()) if (type.isInstance(actor)) text.append(((Label) actor).getText());
        return text.toString();
    }

    /** Hour and minute hands of the big clock against the zone's time now. */
    private void assertHands(TimeZone zone) {
        Calendar now = Calendar.getInstance(zone);
        // Minutes of the day, with seconds as a fraction; at 3:30:00 that is 210, so the hour hand
        // is at -105° and the minute hand at -180°.
        float minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
        assertAngle(-360f * (minutes % 720f) / 720f, scene.clock.getChildren().get(2).getRotation());
        assertAngle(-360f * (minutes % 60f) / 60f, scene.clock.getChildren().get(3).getRotation());
    }

    private static void assertAngle(float expected, float actual) {
        // Wraps the difference into [-180, 180), so angles a full turn apart still match: expected
        // -359.8 against actual 0.2 is a difference of -360, which wraps to 0.
        float difference = ((expected - actual) % 360f + 540f) % 360f - 180f;
        assertTrue(expected + " vs " + actual, Math.abs(difference) < 1f);
    }

    private static void click(Actor actor) {
        // Fires touchDown and then touchUp at the actor's centre in stage coordinates, so
        // listeners reacting to either event, or checking the hit position, all see a tap.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStageX(at.x);
            event.setStageY(at.y);
            actor.fire(event);
        }
    }

    private static Object field(Object owner, String name) {
        // Walks up the class chain because the field may be declared in a superclass; only a
        // missing field moves the search on, while an access failure stops the test.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
