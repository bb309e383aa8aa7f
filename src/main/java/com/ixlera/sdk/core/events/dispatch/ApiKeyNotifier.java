/*
 * Keeps one process-wide notifier that passes a new API key to each registered listener, in a map
 * under the key newApiKeyName. getInstance creates both the instance and the static listener list,
 * so it must run before addListener or notifyNewApiKey use that list. Delivery is posted through
 * an Android Handler rather than run inline.
 */
package com.ixlera.sdk.core.events.dispatch;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiKeyNotifier implements EventSource {

    /**
     * Static list, created in getInstance only on calls that find no instance yet.
     */
    private static List<EventListener> listeners;

    private static volatile ApiKeyNotifier instance;
    /**
     * Map key under which listeners read the API key. The field is public and non-final, so
     * reassigning it changes the key for every later notification.
     */
    public static String newApiKeyName = "NEW_API_KEY";

    /**
     * Any construction after the first throws, so getInstance is the only working path to the
     * object.
     */
    private ApiKeyNotifier() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static ApiKeyNotifier getInstance() {
        if (instance == null) {
            synchronized (ApiKeyNotifier.class) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if (instance == null) {
                    instance = new ApiKeyNotifier();
                }
            }
            // The list is created outside the lock and only when the outer check saw no instance;
            // later calls keep the existing list and its listeners.
            listeners = new ArrayList<EventListener>();
        }
        return instance;
    }

    public void addListener(EventListener listener) {
        // contains compares with equals, so a listener equal to one already registered is skipped,
        // and each one is notified at most once per event.
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }


    // Listeners are notified one second later on the current thread's looper.
    public void notifyNewApiKey(final String apiKey) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : (List<EventListener>) getListeners()) {
                    // Each listener gets a fresh map, so changes one listener makes to its map are
                    // not seen by the next.
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put(newApiKeyName, apiKey);
                    listener.onEvent(getInstance(), data);
                }
            }
        }, 1000L);
    }

    /**
     * Returns the shared static list itself as a raw List, which the delivery loop casts back.
     */
    public static List getListeners() {
        return listeners;
    }

}
