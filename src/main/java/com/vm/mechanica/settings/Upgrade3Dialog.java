/*
 * Upgrade dialog that shows the price of billing product "3" and starts the bundle unlock purchase
 * through the hosting activity.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.android.billing.Billing;
import com.vm.android.settings.UpgradeDialog;
import com.vm.mechanica.MechanicaPreferenceActivity;
import com.vm.mechanica.StringKeys;

public class Upgrade3Dialog extends UpgradeDialog {

    /**
     * Read once when the dialog is created; when it is null, the footer shows no price.
     */
    private Billing billing = Billing.getInstance();


    @Override
    protected final String getHeaderText() {
        return this.getResourceString(StringKeys.upgrade3Header);
    }

    @Override
    protected final String getFooterText() {
        return this.billing != null ? this.billing.getPrice("3") : null;
    }

    /**
     * The dialog's context must be a MechanicaPreferenceActivity, otherwise the cast throws.
     */
    @Override
    protected final void onUpgrade() {
        ((MechanicaPreferenceActivity)this.getContext()).purchaseBundleUnlock();
    }

    public Upgrade3Dialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }
}
