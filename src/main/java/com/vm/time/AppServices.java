/*
 * The process-wide services object, made lazily on first request.
 */
package com.vm.time;

public final class AppServices {

    private static AppServices instance;

    private AppServices() {
    }

    public static synchronized AppServices getInstance() {
        if (instance == null) {
            instance = new AppServices();
        }
        return instance;
    }
}
