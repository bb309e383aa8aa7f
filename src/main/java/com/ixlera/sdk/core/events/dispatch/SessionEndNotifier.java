/*
 * Keeps one process-wide notifier that reports a session's end reason to every registered
 * listener, in a map under reasonKey. getInstance creates the instance and the static listener
 * list, so it must be called before addListener or notifySessionEnd. Delivery is synchronous and
 * in registration order.
 */
package com.ixlera.sdk.core.events.dispatch;

import com.ixlera.sdk.core.types.enums.ClientSessionEndReason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SessionEndNotifier implements EventSource {



    private static List<EventListener> listeners;

    private static volatile SessionEndNotifier instance;
    /**
     * Map key under which listeners read the ClientSessionEndReason. It is public and non-final,
     * so changing it changes the key for later notifications.
     */
    public static String reasonKey = "REASON";



    private SessionEndNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static SessionEndNotifier getInstance() {
        if (instance == null) {
            synchronized (SessionEndNotifier.class) {
                if (instance == null) {
                    instance = new SessionEndNotifier();
                }
            }
            // Created only when no instance existed yet, so later calls keep the registered
            // listeners.
            listeners = new ArrayList<EventListener>();
        }
        return instance;
    }


    public void addListener(EventListener listener) {
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }


    public void notifySessionEnd(ClientSessionEndReason reason) {
        for (EventListener listener : listeners) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            // A null reason is stored as a null value rather than rejected.
            data.put(reasonKey, reason);
            listener.onEvent(this, data);
        }
    }
}
