/*
 * The start example: does the host's part and no more. Under Robolectric it starts the
 * wallpaper service and drives its wallpaper engine until onCreateApplication has made the
 * WallpaperEngine, runs that engine in libGDX's headless backend with the GL stand-in, and
 * prints what the licence check leaves; behind the check it builds the scene the way
 * MechanicaListener does, runs some seconds of frames and prints what the scene shows.
 * Run: mvn -q test -Dtest=WallpaperExample
 */
package com.vm.mechanica;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.vm.mechanica.actors.GlareGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import gl.StandInGL20;

/**
 * Robolectric supplies working Android classes on the JVM, so the live wallpaper service, its
 * engine and its SharedPreferences can be created in a plain JUnit test.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {
    /**
     * Length of the simulated run; at 30 frames a second the loop below runs 3 * 30 = 90 frames,
     * and print divides each total turn by this to get degrees per second.
     */
    private static final float SECONDS = 3f;

    @Test
    public void run() throws Exception {
        MechanicaWallpaper service = Robolectric.setupService(MechanicaWallpaper.class);
        WallpaperService.Engine host = service.onCreateEngine();
        // Throwable is caught rather than Exception, so errors thrown from libGDX's Android
        // backend while the engine starts don't end the run; the engine is read from the service
        // afterwards in either case.
        try {
            host.onCreate(host.getSurfaceHolder());
            host.onSurfaceCreated(host.getSurfaceHolder());
        } catch (Throwable noGlDevice) {
            System.out.println("libGDX's Android backend stopped: " + noGlDevice);
        }
        WallpaperEngine engine = service.getEngine();
        // The file name comes from the same string id, Strings.PREFS, as the wallpaper's settings;
        // getAll lists every stored key and value, and prints an empty map when nothing has been
        // written.
        SharedPreferences prefs = service.getSharedPreferences(service.getString(Strings.PREFS), Context.MODE_PRIVATE);
        System.out.println("stored settings: " + prefs.getAll());

        // StandInGL20 supplies one GL20 object for both Gdx.gl and Gdx.gl20, so the atlas, shader
        // and draw calls of the scene have something to call on the headless backend.
        Gdx.gl = Gdx.gl20 = StandInGL20.create();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Thirty updates a second matches the 1/30 s delta that the frame loop below passes to
        // act.
        config.updatesPerSecond = 30;
        // The constructor starts libGDX's render thread, which calls the engine's create(); work
        // posted with postRunnable runs on that thread afterwards.
        new HeadlessApplication(engine, config);
        onRenderThread(() -> System.out.println("after create(): the licence stand-in refused, the scene has "
                + engine.getEntries().size + " actors to draw"));

        // The scene is built, animated and drawn inside one posted runnable, so the atlas, shader
        // and font are made on the render thread where the engine's own code runs.
        onRenderThread(() -> {
            // createStage makes a fresh MechanicaStage and applies whatever settings the listener
            // holds at that moment.
            MechanicaStage scene = (MechanicaStage) engine.createStage(new FillViewport(1500, 960));
            // The 1500 x 960 world is stretched to fill a 1080 x 1920 portrait screen; true
            // centres the camera on the world.
            scene.getViewport().update(1080, 1920, true);
            System.out.println("behind the check: the scene has " + scene.getActors().size + " actors");
            // One slot per value that rotations returns: each gear, then the clock gear, then the
            // piston crank.
            float[] turned = new float[rotations(scene).length];
            for (int frame = 0; frame < SECONDS * 30; frame++) {
                float[] before = rotations(scene);
                scene.act(1 / 30f);
                scene.draw();
                // Example of the wrap rule below: before 350, after 10 gives ((-340 % 360) + 540)
                // % 360 - 180 = 20 degrees; Java's % keeps the sign of negative values, which is
                // why 540 is added before the second %.
                float[] after = rotations(scene);
                // rotations wrap at a full turn, so each frame adds its short way round
                for (int i = 0; i < turned.length; i++) turned[i] += ((after[i] - before[i]) % 360 + 540) % 360 - 180;
            }
            print(scene, turned);
        });
        // Asks the headless application to end its loop once the posted work has finished.
        Gdx.app.exit();
    }

    /**
     * Reads rotations in a fixed order: every gear in child order, then the first child of the
     * clock, then the first child of the steam machine's first child; the two casts throw
     * ClassCastException if those children are not Groups.
     */
    private static float[] rotations(MechanicaStage scene) {
        Group pistons = (Group) ((Group) scene.steamMachine.getChildren().get(0)).getChildren().get(0);
        float[] result = new float[scene.gears.getChildren().size + 2];
        for (int i = 0; i < scene.gears.getChildren().size; i++) result[i] = scene.gears.getChildren().get(i).getRotation();
        result[result.length - 2] = scene.clock.getChildren().get(0).getRotation();
        result[result.length - 1] = pistons.getRotation();
        return result;
    }

    private static void print(MechanicaStage scene, float[] turned) {
        float hourHand = scene.clock.getChildren().get(2).getRotation();
        // The hour hand turns negatively at 30 degrees an hour, so each degree is 2 minutes; for
        // example a rotation of -75 gives 75 * 2 = 150 minutes, printed as 02:30, and the range
        // wraps at 720 minutes.
        float minutes = ((-hourHand % 360 + 360) % 360) * 2;
        // The JVM's default zone id is printed beside the time so the reading can be compared with
        // the machine's clock.
        System.out.printf("big clock: %02d:%02d (%s)%n", (int) (minutes / 60), (int) (minutes % 60),
                java.util.TimeZone.getDefault().getID());
        StringBuilder lamps = new StringBuilder();
        // Only visible labels are collected, so the lamp labels the current mode hides are left
        // out.
        for (Actor actor : scene.lamps.getChildren()) {
            if (actor instanceof Label && actor.isVisible()) lamps.append(((Label) actor).getText()).append(' ');
        }
        System.out.println("lamps: " + lamps.toString().trim());
        StringBuilder dial = new StringBuilder();
        for (Actor actor : scene.dateDial.getChildren()) {
            if (actor instanceof Label) dial.append(((Label) actor).getText()).append(' ');
        }
        // Child 1 is the month hand; a rotation of 84 gives month 1, and each 15.2 degrees less
        // adds a month, so 8 gives round(5) + 1 = 6.
        float hand = scene.dateDial.getChildren().get(1).getRotation();
        System.out.println("date dial: year and day " + dial.toString().trim() + ", month hand at month "
                + (Math.round((84 - hand) / 15.2f) + 1));
        for (int i = 0; i < turned.length; i++) {
            // The last two slots follow the gears, matching the order in which rotations filled
            // them.
            String name = i < turned.length - 2 ? "gear " + (i + 1) : i == turned.length - 2 ? "clock gear" : "piston crank";
            System.out.printf("%s turns %.1f degrees a second%n", name, turned[i] / SECONDS);
        }
        System.out.println("steam and fluid effects: " + (isOn(scene, "steamActive") ? "on" : "off"));
        boolean overlays = true;
        // The overlays count as on only when every glare group is visible; one hidden group prints
        // off.
        for (GlareGroup glare : scene.glares) overlays &= glare.isVisible();
        System.out.println("glare overlays: " + (overlays ? "on" : "off"));
    }

    /**
     * getDeclaredField looks only at fields declared by the frame's own runtime class, so a field
     * declared in a superclass is not found and ends in IllegalStateException.
     */
    private static boolean isOn(MechanicaStage scene, String field) {
        try {
            java.lang.reflect.Field f = scene.frame.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.getBoolean(scene.frame);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Blocks the calling thread until the runnable finishes on the render thread; countDown sits
     * in finally so an exception still releases the latch, and the exception stays on the render
     * thread instead of reaching this caller.
     */
    private static void onRenderThread(Runnable code) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                code.run();
            } finally {
                done.countDown();
            }
        });
        // After 30 seconds without an answer the test fails rather than hanging.
        if (!done.await(30, TimeUnit.SECONDS)) throw new IllegalStateException("the render thread did not answer");
    }
}
