/*
 * STAND-IN for the app store's billing service, which cannot be had here. It knows no prices,
 * owns nothing and confirms no purchase: every answer is "unpaid". Only test code may make a
 * paid instance, by subclassing it in this package and setting the instance.
 */
package com.vm.android.billing;

public class Billing {

    protected static Billing instance;

    protected Billing() {
    }

    public static synchronized Billing getInstance() {
        if (instance == null) {
            instance = new Billing();
        }
        return instance;
    }

    /**
     * The store's price text for a product, null while the store knows none.
     */
    public String getPrice(String productId) {
        return null;
    }

    public boolean isPurchased(String productId) {
        return false;
    }

    /**
     * Asks the store to buy a product; true when the store confirms the purchase.
     */
    public boolean purchase(String productId) {
        return false;
    }
}
