package com.ixlera.sdk.injector.net.model.push.model.banner;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for auto disappear settings of a banner.
 */
public class AutoDisappear implements Serializable {

    /**
     * Read from "is_enabled"; when the key is absent the field keeps the Java default of false.
     */
    @SerializedName("is_enabled")
    private boolean enabled;
    /**
     * Defaults to 0 when absent; the unit is not set here.
     */
    @SerializedName("timeout")
    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    /**
     * Whether or not element should disappear after a defined timeout.
     *
     * @return boolean
     */
    public boolean isEnabled() {
        return enabled;
    }
}
