/*
 * Runnable posted to the libGDX application thread that logs and then calls its owner's
 * applyPurchasedState.
 */
package com.vm.d.wallpaper;

import com.vm.core.AppLog;

final class PurchaseApplyTask implements Runnable {
  final WeatherWallpaper owner;

  PurchaseApplyTask(WeatherWallpaper owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    AppLog.info("WeatherWallpaper", "running posted apply purchased state");
    this.owner.applyPurchasedState();
  }
}
