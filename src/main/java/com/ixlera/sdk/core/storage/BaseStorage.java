package com.ixlera.sdk.core.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.api.DefaultApiConfiguration;

import com.google.gson.Gson;

/**
 * Base for preference-backed stores; every subclass shares one private preferences file and one
 * serializer instance.
 */
public abstract class BaseStorage {

    /**
     * Reads the application context at construction, so Ixlera must be set up before any
     * subclass is created.
     */
    public final SharedPreferences preferences = Ixlera.getApplicationContext().getSharedPreferences("IxleraSDKPrefs", Context.MODE_PRIVATE);
    public final Gson sessionStore = DefaultApiConfiguration.getInstance().getGson();
}
