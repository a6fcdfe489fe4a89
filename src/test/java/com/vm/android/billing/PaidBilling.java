package com.vm.android.billing;

import java.util.HashSet;
import java.util.Set;

/** Test code only: a store that confirms every purchase and owns what was bought. */
public final class PaidBilling extends Billing {
    private final Set<String> owned = new HashSet<>();

    /** Makes the paid store the one the app asks; null puts the unpaid stand-in back. */
    public static PaidBilling install(boolean paid) {
        PaidBilling billing = paid ? new PaidBilling() : null;
        instance = billing;
        return billing;
    }

    @Override
    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    @Override
    public boolean purchase(String productId) {
        owned.add(productId);
        return true;
    }
}
