/*
 * Supplies API settings from one lazily created instance: base URL, API version, fixed timeout and
 * retry values, and a preconfigured Gson.
 */
package com.ixlera.sdk.core.api;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.Iso8601DateAdapter;

import java.util.Date;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Class with {@link ApiConfiguration} settings
 */
public class DefaultApiConfiguration implements ApiConfiguration, Cloneable {

    private static final String DEFAULT_BASE_URL = "https://api.snrapi.com/";
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Created on the first call to getInstance() and reused afterwards.
     */
    private static ApiConfiguration instance;
    /**
     * Dates use the stated format plus the ISO-8601 adapter; field names are kept exactly as
     * declared, and lenient parsing accepts loosely formed JSON.
     */
    private final Gson gson = new GsonBuilder()
            .setDateFormat(getDateFormat())
            .registerTypeAdapter(Date.class, new Iso8601DateAdapter())
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setLenient()
            .create();

    public static ApiConfiguration getInstance() {
        if (instance == null) {
            instance = new DefaultApiConfiguration();
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        // Read on every call, so a base URL set after this object was created still takes effect.
        String apiUrl = Ixlera.getBaseUrl();
        if (apiUrl == null) {
            return DEFAULT_BASE_URL;
        } else {
            return apiUrl;
        }
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    @Override
    public int getConnectTimeout() {
        return 60;
    }

    @Override
    public int getReadTimeout() {
        return 60;
    }

    @Override
    public long getRetryDelay() {
        return 60;
    }

    public String getDateFormat() {
        return DATE_FORMAT;
    }

    @Override
    public String getApiVersion() {
        return "4.4";
    }
}
