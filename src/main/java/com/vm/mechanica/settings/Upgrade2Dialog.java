/*
 * Upgrade dialog for billing product "2" that needs product "1" first. The button label, the
 * primary text and the purchase action all check whether "1" has been bought. With no billing
 * instance, the dialog acts as if "1" is not owned.
 */
package com.vm.mechanica.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.vm.android.billing.Billing;
import com.vm.android.settings.UpgradeDialog;
import com.vm.mechanica.MechanicaPreferenceActivity;
import com.vm.mechanica.StringKeys;

public class Upgrade2Dialog extends UpgradeDialog {

    private Billing billing = Billing.getInstance();

    @Override
    protected final void configureButtons() {
        // Chooses the button label only; the purchase itself is guarded again in onUpgrade.
        if(this.billing != null && this.billing.isPurchased("1")) {
            this.setPositiveButtonText(StringKeys.upgrade2ButtonAvailable);
        } else {
            this.setPositiveButtonText(StringKeys.upgrade2ButtonRequiresFirst);
        }

    }

    @Override
    protected final String getPrimaryText() {
        // Returns null once "1" is owned, leaving no primary text; otherwise it explains the
        // requirement.
        return this.billing != null && this.billing.isPurchased("1")?null:this.getResourceString(StringKeys.upgrade2RequiresFirstText);
    }

    @Override
    protected final String getSecondaryText() {
        return this.getResourceString(StringKeys.upgrade2SecondaryText);
    }

    @Override
    protected final String getHeaderText() {
        return this.getResourceString(StringKeys.upgrade2Header);
    }

    @Override
    protected final String getFooterText() {
        return this.billing != null?this.billing.getPrice("2"):null;
    }

    @Override
    protected final void onUpgrade() {
        // Without product "1" a click does nothing, so the purchase cannot start even though the
        // button is shown.
        if(this.billing != null && this.billing.isPurchased("1")) {
            ((MechanicaPreferenceActivity)this.getContext()).purchaseSecondUnlock();
        }

    }

    public Upgrade2Dialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
