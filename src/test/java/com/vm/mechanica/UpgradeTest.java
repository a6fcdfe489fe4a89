/*
 * Robolectric tests for the three upgrade offers on the settings screen and for what a completed
 * purchase changes in a running wallpaper. Each test installs its billing first: Declining, which
 * records the product ids asked for, or PaidBilling installed with true, under which the tests
 * expect purchases to complete. tearDown restores the unpaid PaidBilling and undoes any engine,
 * weather server and proxy setup. Offers are opened and confirmed through their preferences, and a
 * hidden text view reads as null, so tests check wording and visibility together.
 */
package com.vm.mechanica;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sun.net.httpserver.HttpServer;
import com.vm.android.billing.Billing;
import com.vm.android.billing.PaidBilling;
import com.vm.android.settings.UpgradeDialog;
import com.vm.gdx.res.ViewIds;
import com.vm.testing.GdxHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * Set only by the test that starts a wallpaper, so tearDown disposes an engine only then.
     */
    private WallpaperEngine engine;
    /**
     * Set only by the weather test; tearDown stops it with no delay.
     */
    private HttpServer weatherServer;

    /** A store that records what is asked and, like the stand-in, confirms nothing. */
    static final class Declining extends Billing {
        /**
         * Product ids in call order; tests read the last entry to see which offer the button asked
         * for.
         */
        final List<String> asked = new ArrayList<>();

        static Declining install() {
            Declining billing = new Declining();
            // Assigns the base class's static instance directly, replacing whatever billing was
            // installed until tearDown installs another.
            instance = billing;
            return billing;
        }

        @Override
        public boolean purchase(String productId) {
            asked.add(productId);
            // Records first, then returns whatever the base purchase returns.
            return super.purchase(productId);
        }
    }

    @After
    public void tearDown() {
        // Disposal goes through GdxHarness.onGdx, like the engine's other calls in these tests.
        if (engine != null) GdxHarness.onGdx(engine::dispose);
        if (weatherServer != null) weatherServer.stop(0);
        // The proxy properties are JVM-wide, so leaving them set would route later tests' HTTP to
        // a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        PaidBilling.install(false);
    }

    private static MechanicaPreferenceActivity openSettings() {
        return Robolectric.buildActivity(MechanicaPreferenceActivity.class).setup().get();
    }

    private static UpgradeDialog open(MechanicaPreferenceActivity activity, String key) {
        // Found by key and clicked with the screen rather than through a list row; the returned
        // preference then gives access to the dialog and its view.
        UpgradeDialog offer = (UpgradeDialog) activity.findPreference(key);
        offer.performClick(activity.getPreferenceScreen());
        return offer;
    }

    private static String text(UpgradeDialog offer, int id) {
        TextView view = offer.getDialogView().findViewById(id);
        // Returns null for a view that is not VISIBLE, so assertNull checks that a line is hidden,
        // not merely empty.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static String button(UpgradeDialog offer) {
        return positive(offer).getText().toString();
    }

    private static Button positive(UpgradeDialog offer) {
        return ((AlertDialog) offer.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static void press(UpgradeDialog offer) {
        positive(offer).performClick();
        // Idling the main looper lets work the click posted finish, such as storing the purchase,
        // before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(Strings.PREFS), Context.MODE_PRIVATE);
    }

    // Upgrades 1 and 3: header, no price line while the store knows none, the button buys "1" or "3"; unpaid, nothing changes.
    @Test
    public void mainAndBundleOffersStartTheirPurchase() {
        Declining store = Declining.install();
        MechanicaPreferenceActivity activity = openSettings();
        String[][] offers = {{"upgrade1", "1", activity.getString(StringKeys.upgrade1Header)},
                {"upgrade3", "3", activity.getString(StringKeys.upgrade3Header)}};
        for (String[] offer : offers) {
            UpgradeDialog dialog = open(activity, offer[0]);
            assertEquals(offer[2], text(dialog, ViewIds.headerText));
            assertEquals(View.GONE, dialog.getDialogView().findViewById(ViewIds.footerPanel).getVisibility());
            press(dialog);
            // Reads the last recorded id, since the list keeps growing across both offers.
            assertEquals(offer[1], store.asked.get(store.asked.size() - 1));
        }
        // Declining is not expected to complete a purchase, so no "purchased" key may appear after
        // either press.
        assertFalse(prefs(activity).contains("purchased"));
    }

    // Upgrade 2: until "1" is owned, the needs-the-first text and button, and the button buys nothing;
    // once "1" is bought on the same screen, the button reads as available and buys "2".
    @Test
    public void secondOfferNeedsTheFirst() {
        PaidBilling store = PaidBilling.install(true);
        MechanicaPreferenceActivity activity = openSettings();
        UpgradeDialog offer = open(activity, "upgrade2");
        assertEquals(activity.getString(StringKeys.upgrade2RequiresFirstText), text(offer, ViewIds.primaryText));
        assertEquals(activity.getString(StringKeys.upgrade2ButtonRequiresFirst), button(offer));
        press(offer);
        // Pressing while "1" is not owned must neither buy "2" nor write "purchased".
        assertFalse(store.isPurchased("2"));
        assertNull(prefs(activity).getString("purchased", null));

        // Buying "1" on the same activity must be enough for upgrade2 to change its text and
        // button when reopened, without rebuilding the screen.
        press(open(activity, "upgrade1"));
        offer = open(activity, "upgrade2");
        assertNull(text(offer, ViewIds.primaryText));
        assertEquals(activity.getString(StringKeys.upgrade2ButtonAvailable), button(offer));
        press(offer);
        assertTrue(store.isPurchased("2"));
    }

    // Paid by test code: the purchase writes "purchased", the wallpaper refreshes, the switches turn, the first weather request goes out.
    @Test
    public void purchaseUnlocksSwitchesAndWeather() throws Exception {
        PaidBilling.install(true);
        // Port 0 lets the system pick a free port; the proxy properties then send the app's HTTP
        // weather requests to this local server.
        weatherServer = wwo.WwoServer.start(0, Paths.get("stubs/wwo/places.csv"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(weatherServer.getAddress().getPort()));
        MechanicaWallpaper service = WallpaperHarness.startService();
        // The granted coarse location and a fix with the current time at fixed coordinates give
        // the weather request a place without any real location provider.
        shadowOf(service.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) service.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        engine = WallpaperHarness.startEngine(service);
        MechanicaStage scene = WallpaperHarness.sceneOf(engine);

        // The purchase is made in a separate settings activity, and the results are checked on the
        // service's prefs and engine, which share the same prefs file.
        press(open(openSettings(), "upgrade1"));
        assertEquals("1", prefs(service).getString("purchased", null));
        assertTrue(engine.isPurchased());

        GdxHarness.onGdx(() -> {
            // Child 6 of the frame is the red switch here and in the scene tests; a touchDown
            // alone turns it to 180° once the purchase counts.
            Actor redSwitch = scene.frame.getChildren().get(6);
            InputEvent touch = new InputEvent();
            touch.setType(InputEvent.Type.touchDown);
            redSwitch.fire(touch);
            assertEquals(180f, redSwitch.getRotation(), 0.01f);
        });
        Label today = (Label) scene.weather.getChildren().get(1);
        // Polls up to 100 times at 100 ms, about ten seconds, for the asynchronous forecast; the
        // loop ends as soon as the today label shows.
        for (int i = 0; i < 100 && !today.isVisible(); i++) {
            Thread.sleep(100);
            GdxHarness.onGdx(() -> { });
        }
        assertEquals("Today", today.getText().toString());
    }
}
