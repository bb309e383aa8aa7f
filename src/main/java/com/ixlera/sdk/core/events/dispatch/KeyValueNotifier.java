/*
 * Keeps one process-wide event source that sends a single caller-chosen key and value to every
 * registered listener. getInstance creates the instance and the static listener list, so it must
 * run before addListener or notifyWithValue. Delivery is synchronous, on the caller's thread, in
 * registration order.
 */
package com.ixlera.sdk.core.events.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KeyValueNotifier implements EventSource {


    private static List<EventListener> listeners;

    private static volatile KeyValueNotifier instance;

    private KeyValueNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static KeyValueNotifier getInstance() {
        if (instance == null) {
            synchronized (KeyValueNotifier.class) {
                if (instance == null) {
                    instance = new KeyValueNotifier();
                }
            }
            // Created only when the outer check found no instance, so later getInstance calls keep
            // the list.
            listeners = new ArrayList<EventListener>();
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }


    /**
     * For example, key "a" with value 5 gives each listener its own map {a=5}.
     */
    public void notifyWithValue(String key, Object value) {
        for (EventListener listener : listeners) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            // HashMap accepts a null key and null values, so neither is rejected here.
            data.put(key, value);
            listener.onEvent(this, data);
        }
    }
}
