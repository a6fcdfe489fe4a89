/*
 * Robolectric tests for the settings activity: each test builds the activity and opens the same
 * shared-preferences file that its dialogs read and write, then drives it through list rows,
 * dialog buttons and page buttons. The edit helper seeds a stored string, opens the matching
 * dialog through a list click, checks the widgets and changes them. It then cancels, reopens,
 * makes the same change and confirms, so every dialog is checked for both outcomes. Expected
 * values are built and read back with the settings classes themselves, so the tests compare
 * against those classes' own save format rather than literal JSON.
 */
package com.vm.mechanica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.view.View;

import com.vm.a.TimeZoneOption;
import com.vm.a.TimeZones;
import com.vm.android.billing.PaidBilling;
import com.vm.android.settings.SettingsDialog;
import com.vm.mechanica.settings.ClockSettings;
import com.vm.mechanica.settings.ClockSettingsChooser;
import com.vm.mechanica.settings.GearsSettings;
import com.vm.mechanica.settings.HueSettings;
import com.vm.mechanica.settings.TimeZoneSettings;
import com.vm.mechanica.settings.WeatherSettings;
import com.vm.prefs.PowerSettings;
import com.vm.settings.SettingsProvider;
import com.vm.settings.SettingsSource;
import com.vm.time.TimeFormat;
import com.vm.weather.model.TemperatureUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MechanicaPreferenceActivityTest {
    /**
     * Taken once per test instance and passed to every settings object built here, both for the
     * strings that seed the prefs and for parsing what a dialog saved.
     */
    private final SettingsSource src = SettingsProvider.getSource();
    private MechanicaPreferenceActivity activity;
    private SharedPreferences prefs;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so its views and preference
        // screen exist before any test looks them up.
        activity = Robolectric.buildActivity(MechanicaPreferenceActivity.class).setup().get();
        // Opened under the name that the first test shows the preference manager uses, so writes
        // here are the values the dialogs read.
        prefs = activity.getSharedPreferences(activity.getString(Strings.PREFS), Context.MODE_PRIVATE);
    }

    @After
    public void resetBilling() {
        // Billing is installed through a static call, so a paid state left by one test would carry
        // into the next; this puts back the unpaid one.
        PaidBilling.install(false);
    }

    // The screen shows layoutMain with every preference of xml/settings, bound to the prefs file.
    @Test
    public void opensOnLayoutMainWithEveryPreference() {
        // A button from the custom layout being shown, together with the list having the framework
        // id, confirms that the activity uses its own layout with the standard list inside it.
        assertTrue(activity.findViewById(R.id.moreAppsButton).isShown());
        assertEquals(activity.getListView(), activity.findViewById(android.R.id.list));
        List<String> shown = new ArrayList<>();
        PreferenceScreen screen = activity.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++)
            shown.add(screen.getPreference(i).getClass().getSimpleName() + ":" + screen.getPreference(i).getKey());
        // Each entry is the preference's class simple name and its key, in screen order, so a
        // reordered, renamed or retyped preference fails here.
        assertEquals(List.of("OldClockSettingsDialog:scene", "LampClockSettingsDialog:hand_color",
                "ColorSettingsDialog:date_dial", "GearsSpeedSettingsDialog:theme", "ScrollSettingsDialog:background",
                "SwitchDialog:filter", "SwitchDialog:glow", "WeatherSettingsDialog:layout",
                "Upgrade1Dialog:upgrade1", "Upgrade2Dialog:upgrade2", "Upgrade3Dialog:upgrade3"), shown);
        // One list row per preference is required, because open() clicks row n and then reads
        // preference n.
        assertEquals(shown.size(), activity.getListView().getAdapter().getCount());
        assertEquals(activity.getString(Strings.PREFS), activity.getPreferenceManager().getSharedPreferencesName());
    }

    // Each dialog shows the stored value, OK stores the edit as its settings' JSON, cancel stores nothing.
    @Test
    public void dialogsShowStoredValueAndStoreOnlyOnOk() {
        List<?> zones = TimeZones.getZones();
        TimeZoneSettings oldClock = new TimeZoneSettings(src);
        // Spinner position 0 is "Default", so position p holds zones.get(p - 1): the stored zone 7
        // shows as selected, and choosing position 2 must save zones.get(1).
        oldClock.setTimeZone((TimeZoneOption) zones.get(7));
        edit(Strings.SCENE, oldClock.save(),
                v -> assertEquals(zones.get(7), chooser(v).getSelectedValue()),
                v -> spinner(v).setSelection(2),
                s -> assertEquals(zones.get(1), new TimeZoneSettings(src, s).getTimeZone()));

        ClockSettings lamp = new ClockSettings(src);
        lamp.setTimeZone((TimeZoneOption) zones.get(3));
        lamp.setTimeFormat(TimeFormat.H12);
        edit(Strings.HAND_COLOR, lamp.save(), v -> {
            assertEquals(zones.get(3), chooser(v).getSelectedValue());
            assertTrue(box(v, R.id.hour12CheckBox).isChecked());
            assertTrue(box(v, R.id.flickerCheckBox).isChecked());
        }, v -> {
            // Position 10 is zones.get(9) by the same one-slot shift; flicker was never set yet
            // starts checked, so unchecking it must save false while H12 survives.
            spinner(v).setSelection(10);
            box(v, R.id.flickerCheckBox).setChecked(false);
        }, s -> {
            ClockSettings c = new ClockSettings(src, s);
            assertEquals(zones.get(9), c.getTimeZone());
            assertEquals(TimeFormat.H12, c.getTimeFormat());
            assertFalse(c.getFlicker());
        });

        HueSettings hue = new HueSettings(src);
        hue.setHue(-0.5f);
        // The asserted pairs fit progress = 180 + 180 × hue: hue -0.5 shows 90, and progress 315
        // reads back as (315 - 180) / 180 = 0.75.
        edit(Strings.DATE_DIAL, hue.save(), v -> assertEquals(90, bar(v, R.id.hueSeekBar).getProgress()),
                v -> bar(v, R.id.hueSeekBar).setProgress(315),
                s -> assertEquals(0.75f, new HueSettings(src, s).getHue(), 1e-6));

        GearsSettings gears = new GearsSettings(src);
        gears.setTopGroup(1.5f);
        gears.setBottomGroup(0.75f);
        gears.setClockGear(1.25f);
        // These pairs fit progress = (factor - 0.5) × 100: 1.5 gives 100, 0.75 gives 25 and 1.25
        // gives 75; moving only the top bar to 25 saves 0.75 there and keeps the other two
        // factors.
        edit(Strings.THEME, gears.save(), v -> {
            assertEquals(100, bar(v, R.id.topGroupSeekBar).getProgress());
            assertEquals(25, bar(v, R.id.bottomGroupSeekBar).getProgress());
            assertEquals(75, bar(v, R.id.clockGearSeekBar).getProgress());
        }, v -> bar(v, R.id.topGroupSeekBar).setProgress(25), s -> {
            GearsSettings g = new GearsSettings(src, s);
            assertEquals(0.75f, g.getTopGroup(), 1e-6);
            assertEquals(0.75f, g.getBottomGroup(), 1e-6);
            assertEquals(1.25f, g.getClockGear(), 1e-6);
        });

        WeatherSettings weather = new WeatherSettings(src);
        weather.setShowWeatherInLamps(true);
        weather.setTemperatureScale(TemperatureUnit.Fahrenheit);
        // The daily forecast was never set yet shows checked; unchecking only that box must keep
        // the lamps flag and the Fahrenheit choice.
        edit(Strings.LAYOUT, weather.save(), v -> {
            assertTrue(box(v, R.id.dailyForecastCheckBox).isChecked());
            assertTrue(box(v, R.id.weatherInLampsCheckBox).isChecked());
            assertEquals(R.id.fahrenheitButton, ((RadioGroup) v.findViewById(R.id.temperatureUnitGroup)).getCheckedRadioButtonId());
        }, v -> box(v, R.id.dailyForecastCheckBox).setChecked(false), s -> {
            WeatherSettings w = new WeatherSettings(src, s);
            assertFalse(w.getShowDailyForecast());
            assertTrue(w.getShowWeatherInLamps());
            assertEquals(TemperatureUnit.Fahrenheit, w.getTemperatureScale());
        });

        // A default PowerSettings saves as switched on, as the checked box asserts below; the same
        // string seeds all three switch dialogs.
        String on = new PowerSettings(src).save();
        // Each pair is a preference key and the text its dialog's single check box must carry,
        // which is what tells the three shared-layout dialogs apart.
        int[][] switches = {{Strings.FILTER, R.string.steamText}, {Strings.GLOW, R.string.glareText},
                {Strings.BACKGROUND, R.string.scrollTitle}};
        for (int[] sw : switches)
            edit(sw[0], on, v -> {
                assertEquals(activity.getString(sw[1]), box(v, R.id.checkBox).getText().toString());
                assertTrue(box(v, R.id.checkBox).isChecked());
            }, v -> box(v, R.id.checkBox).setChecked(false),
                    s -> assertFalse(new PowerSettings(src, s).isSwitchedOn()));
    }

    // The zone spinner lists "Default", then every TimeZones option, and selects the stored one.
    @Test
    public void zoneSpinnerListsDefaultThenEveryZone() {
        List<?> zones = TimeZones.getZones();
        TimeZoneSettings stored = new TimeZoneSettings(src);
        stored.setTimeZone((TimeZoneOption) zones.get(zones.size() - 1));
        // Storing the last zone makes the expected selection position zones.size(), which also
        // checks the final slot of the one-slot shift.
        prefs.edit().putString(activity.getString(Strings.SCENE), stored.save()).commit();
        Spinner spinner = spinner(open(Strings.SCENE));
        // One extra entry, "Default", sits at position 0 ahead of the zones.
        assertEquals(zones.size() + 1, spinner.getCount());
        assertEquals("Default", spinner.getItemAtPosition(0).toString());
        for (int i = 0; i < zones.size(); i++)
            assertEquals(zones.get(i), spinner.getItemAtPosition(i + 1));
        assertEquals(zones.size(), spinner.getSelectedItemPosition());
    }

    // Each page button of layoutMain opens its page; "like" opens nothing.
    @Test
    public void pageButtonsOpenTheirPages() {
        // Each row is a button id and the exact address its click must open.
        Object[][] pages = {
                {R.id.facebookButton, "http://www.facebook.com/pages/ExampleStudio/100000000000000"},
                {R.id.vkButton, "http://vk.com/examplestudio"},
                {R.id.twitterButton, "http://twitter.com/ExampleStudio"},
                {R.id.googlePlusButton, "https://plus.google.com/u/0/communities/100000000000000000000"},
                {R.id.siteButton, "http://www.examplestudio.example"},
                {R.id.adButton, "http://partner.example"},
                {R.id.moreAppsButton, "http://play.google.com/store/search?q=1wl"}};
        for (Object[] page : pages) {
            // performClick returns true only when a click listener ran, so a button without one
            // fails here.
            assertTrue(activity.findViewById((Integer) page[0]).performClick());
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // button's intent and the like check below starts from an empty queue.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(page[1], intent.getDataString());
        }
        activity.findViewById(R.id.likeButton).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Runs one dialog twice from the same seeded string: first the change is cancelled and the
     * stored string must be unchanged, then the same change is confirmed and reads checks what was
     * saved. Calling shows again on the second opening also proves the cancelled edit did not
     * linger in the dialog.
     */
    private void edit(int keyId, String stored, Consumer<View> shows, Consumer<View> change, Consumer<String> reads) {
        String key = activity.getString(keyId);
        prefs.edit().putString(key, stored).commit();
        View view = open(keyId);
        shows.accept(view);
        change.accept(view);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The key doubles as the failure message, naming which dialog altered its value on cancel.
        assertEquals(key, stored, prefs.getString(key, null));
        view = open(keyId);
        shows.accept(view);
        change.accept(view);
        press(DialogInterface.BUTTON_POSITIVE);
        reads.accept(prefs.getString(key, null));
    }

    // Taps the preference's row in the settings list, as a user does.
    private View open(int keyId) {
        String key = activity.getString(keyId);
        PreferenceScreen screen = activity.getPreferenceScreen();
        int row = 0;
        // Linear search by key, relying on the key being on the screen and on rows matching
        // preference order, which the first test asserts.
        while (!key.equals(screen.getPreference(row).getKey()))
            row++;
        // Clicking the list row rather than the preference goes through the list's item-click
        // handling, as a tap does.
        activity.getListView().performItemClick(null, row, row);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The preference is cast to SettingsDialog to reach the inflated view of the dialog just
        // shown.
        return ((SettingsDialog) screen.getPreference(row)).getDialogView();
    }

    /**
     * Clicks a button of the newest dialog, then idles the main looper so posted dismissal work
     * runs before the dialog is checked as closed.
     */
    private static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * These finders cast without checks, so a wrong view type fails with ClassCastException, and a
     * missing id fails with NullPointerException at first use.
     */
    private static ClockSettingsChooser chooser(View v) {
        return (ClockSettingsChooser) v.findViewById(R.id.clockSettingsChooser);
    }

    private static Spinner spinner(View v) {
        return (Spinner) v.findViewById(R.id.timeZoneSpinner);
    }

    private static CheckBox box(View v, int id) {
        return (CheckBox) v.findViewById(id);
    }

    private static SeekBar bar(View v, int id) {
        return (SeekBar) v.findViewById(id);
    }
}
