package com.vm.d.wallpaper;

/**
 * Runs loadWeather from the render thread once the location has changed.
 */
final class WeatherLoadTask implements Runnable {
  final WeatherWallpaper owner;

  WeatherLoadTask(WeatherWallpaper owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.loadWeather();
  }

}
