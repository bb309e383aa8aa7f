package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

/**
 * Close button of a page; when enabled the page can be closed (also by back press).
 */
public class CloseButton implements Serializable, Validable {

    /**
     * A missing is_enabled reads as false, the boolean default.
     */
    @SerializedName("is_enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void validate() throws ValidationException {
        // Both states are valid; a close button carries no other data.
    }
}
