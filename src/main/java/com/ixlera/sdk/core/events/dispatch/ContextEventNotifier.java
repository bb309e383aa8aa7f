/*
 * Keeps one process-wide event source whose notifyListeners calls every registered listener
 * synchronously, with an empty data map. getInstance creates the instance and the static listener
 * list, so it must be called before addListener or notifyListeners.
 */
package com.ixlera.sdk.core.events.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContextEventNotifier implements EventSource {


    private static List<EventListener> listeners;
    private static volatile ContextEventNotifier instance;



    private ContextEventNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static ContextEventNotifier getInstance() {
        if (instance == null) {
            synchronized (ContextEventNotifier.class) {
                if (instance == null) {
                    instance = new ContextEventNotifier();
                }
            }
            // The list is set only on a call whose outer check found no instance, so later calls
            // keep registered listeners.
            listeners = new ArrayList<EventListener>();
        }
        return instance;
    }


    public void addListener(EventListener listener) {
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }


    public void notifyListeners() {
        // Listeners run in registration order on the caller's thread; with no listeners the call
        // does nothing.
        for (EventListener listener : listeners) {
            HashMap<String, Object> data = new HashMap<String, Object>();

            // Once the instance exists, getInstance() returns the same object as this.
            listener.onEvent(getInstance(), data);
        }
    }
}
