/*
 * Base stage for weather wallpapers: WeatherWallpaper calls onShow when it applies a purchased
 * state and passes each loaded forecast to handleForecast.
 */
package com.vm.d.wallpaper;

import com.badlogic.gdx.utils.viewport.Viewport;
import com.vm.gdx.GameStage;
import com.vm.weather.model.LocationForecast;

public abstract class WallpaperStage extends GameStage {
  public WallpaperStage(Viewport viewport) {
    super(viewport);
  }

  public void onShow() {
    // override if needed
  }

  public abstract void handleForecast(LocationForecast forecast);
}
