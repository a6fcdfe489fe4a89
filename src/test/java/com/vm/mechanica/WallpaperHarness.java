package com.vm.mechanica;

import android.service.wallpaper.WallpaperService;

import com.vm.gdx.GameBase;
import com.vm.gdx.GameStage;
import com.vm.testing.GdxHarness;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** Starts the wallpaper service as the host does, and its engine in libGDX's headless backend. */
public final class WallpaperHarness {
    private WallpaperHarness() {
    }

    /** The service, driven until onCreateApplication has made its engine (libGDX stops at EGL). */
    public static MechanicaWallpaper startService() {
        MechanicaWallpaper service = Robolectric.setupService(MechanicaWallpaper.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        try {
            engine.onCreate(engine.getSurfaceHolder());
            engine.onSurfaceCreated(engine.getSurfaceHolder());
        } catch (LinkageError | RuntimeException noGlDevice) {
            // the Android backend needs EGL, which is not here (after the first try in a sandbox the
            // failed EGL class init shows as NoClassDefFoundError)
        }
        return service;
    }

    /** The service's engine after create() and a resize to a phone's portrait screen. */
    public static WallpaperEngine startEngine(MechanicaWallpaper service) {
        GdxHarness.start();
        WallpaperEngine engine = service.getEngine();
        GdxHarness.onGdx(() -> {
            engine.create();
            engine.resize(1080, 1920);
        });
        return engine;
    }

    /** The scene the engine built; the licence check has emptied it, its parts still work. */
    public static MechanicaStage sceneOf(MechanicaListener listener) {
        return (MechanicaStage) field(MechanicaListener.class, "scene", listener);
    }

    /** The stage GameBase renders and pans. */
    public static GameStage stageOf(GameBase base) {
        return (GameStage) field(GameBase.class, "stage", base);
    }

    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
