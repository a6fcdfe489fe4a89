/*
 * Single shared bus that offers each event to the registered listeners one at a time until one
 * returns a Subscription, which is handed back to the caller of dispatch.
 */
package com.vm.events;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class EventBus {

    private static EventBus instance;

    /**
     * Because this is a HashSet, a listener added twice is held once, and the iteration order, and
     * with it which listener claims an event first, is unspecified.
     */
    private Set listeners = new HashSet();

    public final static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public final Subscription dispatch(String eventName, Serializable evtData) {
        // Stays null when no listener claims the event or none are registered.
        Subscription subscription = null;

        Iterator iter = this.listeners.iterator();
        while (iter.hasNext()) {
            EventListener listener = (EventListener) iter.next();
            subscription = listener.handle(eventName, evtData);
            if (subscription != null) {
                break;
            }
        }

        return subscription;
    }

    public final void addListener(EventListener listenter) {
        this.listeners.add(listenter);
    }

    public final void removeListener(EventListener listenter) {
        this.listeners.remove(listenter);
    }
}
