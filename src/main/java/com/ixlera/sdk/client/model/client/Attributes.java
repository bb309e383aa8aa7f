/*
 * Collects string key-value pairs through chained add calls; a repeated key replaces its earlier
 * value, and getProperties returns the live map.
 */
package com.ixlera.sdk.client.model.client;

import java.util.HashMap;

public class Attributes {

    private final HashMap<String, String> properties = new HashMap<>();

    public Attributes add(final String key, final String value) {
        properties.put(key, value);
        return this;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }
}
