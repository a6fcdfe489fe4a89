/*
 * Checks that AppLog writes nothing to Android's log until WallpaperApplication.onCreate runs.
 * After that, each AppLog call must reach Log at its own level, with its message and any throwable
 * passed through unchanged.
 */
package com.vm.android.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.vm.core.AppLog;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class WallpaperApplicationTest {

    @After
    public void dropWriter() {
        // Clears the writer after each test so one installed by onCreate does not outlive the
        // test.
        AppLog.setWriter(null);
    }

    // AppLog lines reach Android's log, at their level, once WallpaperApplication has started.
    @Test
    public void appLogReachesAndroidLogAfterStart() {
        // With no writer set, the line logged next must leave no record under tag "t".
        AppLog.setWriter(null);
        AppLog.error("t", "before");
        assertTrue(ShadowLog.getLogsForTag("t").isEmpty());

        ((WallpaperApplication) RuntimeEnvironment.getApplication()).onCreate();
        Throwable t = new IllegalStateException();
        AppLog.info("t", "i");
        AppLog.infoWithThrowable("t", "it", t);
        AppLog.error("t", "e");
        AppLog.errorWithThrowable("t", "et", t);
        AppLog.debug("t", "d");
        List<LogItem> logs = ShadowLog.getLogsForTag("t");
        // Five calls must give exactly five records, in call order. The WithThrowable variants
        // must carry the same exception instance, which is checked by identity.
        assertEquals(5, logs.size());
        int[] levels = {Log.INFO, Log.INFO, Log.ERROR, Log.ERROR, Log.DEBUG};
        String[] messages = {"i", "it", "e", "et", "d"};
        Throwable[] thrown = {null, t, null, t, null};
        for (int i = 0; i < 5; i++) {
            assertEquals(levels[i], logs.get(i).type);
            assertEquals(messages[i], logs.get(i).msg);
            assertSame(thrown[i], logs.get(i).throwable);
        }
    }
}
