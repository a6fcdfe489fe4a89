/*
 * STAND-IN for the licence server, which cannot be had here: it always refuses.
 */
package com.vm.android.license;

public final class LicenseChecker {

    private LicenseChecker() {
    }

    public static boolean isLicensed() {
        return false;
    }
}
