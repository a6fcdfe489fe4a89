/*
 * Handle returned by a listener that claimed an event; cancel ends it.
 */
package com.vm.events;

/**
 * For cancelling a subscription.
 */
public interface Subscription {

    void cancel();
}
