/*
 * The settings screen of the wallpaper, with the three purchases its upgrade offers start. A
 * purchase the store confirms is written under "purchased" in the prefs file, which the running
 * wallpaper listens to.
 */
package com.vm.mechanica;

import com.vm.android.billing.Billing;
import com.vm.android.wallpaper.WallpaperPreferenceActivity;

public class MechanicaPreferenceActivity extends WallpaperPreferenceActivity {

  private void purchase(final String productId) {
    if (Billing.getInstance().purchase(productId)) {
      getPreferences().edit().putString("purchased", productId).commit();
    }
  }

  public final void purchaseMainUnlock() {
    purchase("1");
  }

  public final void purchaseSecondUnlock() {
    purchase("2");
  }

  public final void purchaseBundleUnlock() {
    purchase("3");
  }
}
