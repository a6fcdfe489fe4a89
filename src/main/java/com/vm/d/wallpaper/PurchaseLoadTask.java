package com.vm.d.wallpaper;

/**
 * Runs loadPurchases from the render thread once the location has changed.
 */
final class PurchaseLoadTask implements Runnable {
  final WeatherWallpaper owner;

  PurchaseLoadTask(WeatherWallpaper owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.loadPurchases();
  }

}
