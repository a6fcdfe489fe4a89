/*
 * Receives named events, with or without serializable data.
 */
package com.vm.events;

import java.io.Serializable;

public interface EventSink {

    void onEvent(String evtName);

    void onEvent(String evtName, Serializable evtData);

}
