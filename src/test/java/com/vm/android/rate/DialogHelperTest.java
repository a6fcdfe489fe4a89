/*
 * Robolectric tests for the rate-the-app prompt. Each open of the settings screen counts toward a
 * threshold stored in shared preferences. Each answer button either just dismisses the prompt or
 * also sets the stop flag, and the two rating buttons additionally start a market intent. Both
 * tests share the app's preference file, which they clear to restart the count.
 */
package com.vm.android.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vm.android.ResourceIds;
import com.vm.android.billing.PaidBilling;
import com.vm.mechanica.MechanicaPreferenceActivity;
import com.vm.mechanica.Strings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetBilling() {
        // Sets the billing instance back to null after each test, so no store installed during one
        // test carries into the next.
        PaidBilling.install(false);
    }

    // The prompt shows after the threshold of opens; later only closes, rate now opens the market and stops, no thanks stops.
    @Test
    public void ratePromptAnswers() {
        Dialog prompt = openUntilPrompt();
        // "Later" only closes the prompt: the stop flag stays false and no activity is started, so
        // the count can bring the prompt up again.
        prompt.findViewById(ResourceIds.ID_LATER).performClick();
        assertAnswered(prompt, false, null);
        // Each remaining answer is tried from a fresh count. All three set the stop flag, and the
        // two rating buttons open the market page.
        for (int button : new int[] {ResourceIds.ID_RATE_NOW, ResourceIds.ID_RATE_STARS, ResourceIds.ID_NO_THANKS}) {
            prompt = openUntilPrompt();
            prompt.findViewById(button).performClick();
            assertAnswered(prompt, true, button == ResourceIds.ID_NO_THANKS ? null : "market://details?id=com.vm.mechanica");
            // Clears both the stop flag and the count, so the next button's run reaches the prompt
            // again after three opens.
            prefs().edit().clear().commit();
        }
    }

    // Rule: the prompt comes on the check after the stored threshold and resets the count; the stop flag ends it.
    @Test
    public void counterHonoursThresholdResetAndStop() {
        MechanicaPreferenceActivity activity = Robolectric.buildActivity(MechanicaPreferenceActivity.class).setup().get();
        // A stored threshold of 3 makes the fifth check show the prompt: four checks return false,
        // then one returns true. Because the count resets, the second round repeats the same
        // pattern.
        prefs().edit().clear().putInt(DialogHelper.showRateAfterKey, 3).commit();
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++)
                assertFalse(DialogHelper.maybeShowRateDialog(activity, activity));
            assertTrue(DialogHelper.maybeShowRateDialog(activity, activity));
        }
        // Even with threshold 0 the prompt needs two checks: the first returns false and the
        // second returns true.
        prefs().edit().putInt(DialogHelper.showRateAfterKey, 0).commit();
        assertFalse(DialogHelper.maybeShowRateDialog(activity, activity));
        assertTrue(DialogHelper.maybeShowRateDialog(activity, activity));
        // Once the stop flag is set, no check shows the prompt, whatever the count.
        prefs().edit().putBoolean(DialogHelper.stopRateKey, true).commit();
        for (int i = 0; i < 5; i++)
            assertFalse(DialogHelper.maybeShowRateDialog(activity, activity));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(Strings.PREFS), Application.MODE_PRIVATE);
    }

    private void assertAnswered(Dialog prompt, boolean stopped, String opened) {
        assertFalse(prompt.isShowing());
        assertEquals(stopped, prefs().getBoolean(DialogHelper.stopRateKey, false));
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous one; null means nothing was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(opened, started == null ? null : started.getDataString());
    }

    // Opens the settings screen (its onCreate counts toward the prompt) until the third open shows it.
    private static Dialog openUntilPrompt() {
        // Each create() runs onCreate once. The prompt must be absent or hidden after the first
        // two opens and showing after the third.
        for (int open = 1; open <= 3; open++) {
            Robolectric.buildActivity(MechanicaPreferenceActivity.class).create();
            Dialog latest = ShadowDialog.getLatestDialog();
            assertEquals(open == 3, latest != null && latest.isShowing());
        }
        return ShadowDialog.getLatestDialog();
    }
}
