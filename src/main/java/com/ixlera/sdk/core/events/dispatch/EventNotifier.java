/*
 * Keeps one process-wide event source that calls each registered listener with itself and an empty
 * data map. getInstance creates the instance and the static listener list, so it has to run before
 * addListener or notifyListeners.
 */
package com.ixlera.sdk.core.events.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventNotifier implements EventSource {
    private static List<EventListener> listeners;

    private static volatile EventNotifier instance;

    private EventNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static EventNotifier getInstance() {
        if (instance == null) {
            synchronized (EventNotifier.class) {
                if (instance == null) {
                    instance = new EventNotifier();
                }
            }
            // The list is created only when the outer check found no instance, so existing
            // registrations survive later getInstance calls.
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
        for (EventListener listener : listeners) {
            // A new empty map per listener, delivered synchronously in registration order.
            listener.onEvent(this, new HashMap<String, Object>());
        }
    }
}
