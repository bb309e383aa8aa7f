/*
 * Holds client identification values in a serializable map that starts with only the UUID entry,
 * stored under the reserved "uuid" key. ReservedKey lists the keys the map reserves, and toHashMap
 * hands out a shallow clone, so adding or removing keys on the copy leaves the stored map
 * unchanged.
 */
package com.ixlera.sdk.event.model;

import java.io.Serializable;
import java.util.HashMap;

public final class EventClient implements Serializable {
    private final HashMap<String, Object> values = new HashMap();

    public enum ReservedKey {
        UUID("uuid"),
        ID("customIdentify");
        
        private final String key;

        private ReservedKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return this.key;
        }

        /**
         * Scans the constants for an exact, case-sensitive match such as "customIdentify"; a null
         * key matches nothing and gives false.
         */
        public static boolean contains(String key) {
            for (ReservedKey value : values()) {
                if (value.getKey().equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    private EventClient(String key) {
        this.values.put(ReservedKey.UUID.getKey(), key);
    }

    public static EventClient from(String key) {
        return new EventClient(key);
    }

    public String getUuid() {
        return (String)this.values.get(ReservedKey.UUID.getKey());
    }

    public HashMap<String, Object> toHashMap() {
        return (HashMap) this.values.clone();
    }
}
