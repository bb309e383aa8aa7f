/*
 * Keeps one process-wide event source that passes itself and an empty map to each registered
 * listener. getInstance sets up both the instance and the static listener list, so it has to run
 * before either instance method.
 */
package com.ixlera.sdk.core.events.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObserverNotifier implements EventSource {


    private static List<EventListener> listeners;

    private static volatile ObserverNotifier instance;

    private ObserverNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static ObserverNotifier getInstance() {
        if (instance == null) {
            synchronized (ObserverNotifier.class) {
                if (instance == null) {
                    instance = new ObserverNotifier();
                }
            }
            // Created only on calls that find no instance, so the list and its listeners persist
            // afterwards.
            listeners = new ArrayList<EventListener>();
        }
        return instance;
    }

    public void notifyListeners() {
        for (EventListener listener : listeners) {
            // Runs each listener on the caller's thread in registration order; with no listeners
            // nothing happens.
            listener.onEvent(this, new HashMap<String, Object>());
        }
    }

    public void addListener(EventListener listener) {
        // Duplicates are detected with equals, so each listener is kept once.
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }
}
