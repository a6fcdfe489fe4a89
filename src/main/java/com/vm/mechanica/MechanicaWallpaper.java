/*
 * The live wallpaper service. Its libGDX application is the WallpaperEngine made in
 * onCreateApplication, and scheduleRefresh reads the purchased state from billing on the
 * service's handler and hands it to that engine.
 */
package com.vm.mechanica;

import android.os.Handler;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.vm.android.billing.Billing;

public class MechanicaWallpaper extends AndroidLiveWallpaperService {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private WallpaperEngine engine;

  @Override
  public void onCreateApplication() {
    super.onCreateApplication();

    engine = new WallpaperEngine(this, handler);
    initialize(engine, new AndroidApplicationConfiguration());
  }

  public final WallpaperEngine getEngine() {
    return engine;
  }

  /**
   * Purchased means the main unlock ("1") or the bundle ("3") is owned.
   */
  public final void scheduleRefresh() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        Billing billing = Billing.getInstance();
        engine.setPurchased(billing.isPurchased("1") || billing.isPurchased("3"));
      }
    });
  }
}
