/*
 * Starts one headless libGDX application per JVM, with the GL20 from StandInGL20, and runs test
 * code on its render thread, passing failures back to the calling thread. start must have run
 * before onGdx, which posts to Gdx.app.
 */
package com.vm.testing;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import gl.StandInGL20;

/** Runs libGDX headless with the GL stand-in, and code on its render thread. */
public final class GdxHarness {
    private GdxHarness() {
    }

    public static synchronized void start() {
        // Gdx.app stays set once made, so later calls reuse the running application, and
        // synchronized keeps two callers from creating two.
        if (Gdx.app == null) {
            Gdx.gl = Gdx.gl20 = StandInGL20.create();
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // The render loop runs about every 10 ms, which bounds how long a posted runnable
            // waits.
            config.updatesPerSecond = 100;
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
        }
    }

    /** Runs the code on the render thread, after everything posted before it, and waits. */
    public static void onGdx(Runnable code) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                code.run();
            } catch (Throwable t) {
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("render thread did not run the code");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runtime exceptions are rethrown as they are. Errors such as failed assertions, and
        // checked exceptions, are wrapped in an AssertionError, so the test fails on its own
        // thread.
        if (failure[0] instanceof RuntimeException) throw (RuntimeException) failure[0];
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }
}
