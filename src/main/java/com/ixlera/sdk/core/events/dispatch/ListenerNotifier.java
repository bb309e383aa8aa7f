/*
 * Keeps one process-wide event source that calls each registered listener with itself and an empty
 * data map. getInstance creates the instance and the static listener list, so it must be called
 * before notifyListeners or addListener.
 */
package com.ixlera.sdk.core.events.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListenerNotifier  implements EventSource{


    private static List<EventListener> listeners;

    private static volatile ListenerNotifier instance;

    private ListenerNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static ListenerNotifier getInstance() {
        if (instance == null) {
            synchronized (ListenerNotifier.class) {
                if (instance == null) {
                    instance = new ListenerNotifier();
                }
            }
            // Set only on a call whose outer check saw no instance, so registrations made after
            // that survive.
            listeners = new ArrayList<EventListener>();
        }
        return instance;
    }

    public void notifyListeners() {
        for (EventListener listener : listeners) {
            // Synchronous, in registration order, with a fresh empty map for each listener.
            listener.onEvent(this, new HashMap<String, Object>());
        }
    }

    public void addListener(EventListener listener) {
        // contains uses equals, so an equal listener added twice is notified once.
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }
}
