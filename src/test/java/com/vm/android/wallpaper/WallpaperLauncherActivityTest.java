/*
 * Checks that creating WallpaperLauncherActivity shows a hint toast, starts an intent for the
 * live-wallpaper chooser and finishes itself, all within create.
 */
package com.vm.android.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperLauncherActivityTest {

    // The launcher toasts the hint, opens the live-wallpaper chooser and closes.
    @Test
    public void toastsOpensChooserAndFinishes() {
        WallpaperLauncherActivity activity = Robolectric.buildActivity(WallpaperLauncherActivity.class).create().get();
        assertEquals("Please choose Mechanica from the list", ShadowToast.getTextOfLatestToast());
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
