package com.vm.events;

import java.io.Serializable;

/**
 * Handles a dispatched event; returning non-null claims it and stops EventBus from offering it
 * further.
 */
public interface EventListener {

    Subscription handle(String evtName, Serializable evtData);

}
