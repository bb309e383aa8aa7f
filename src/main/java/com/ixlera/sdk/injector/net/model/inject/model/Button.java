/*
 * Gson reads the "is_enabled" and "text" keys. validate requires non-empty text only when the
 * button is enabled, so a disabled button may arrive without text.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

/**
 * Button of a page; when enabled it shows its text and runs the page's action.
 */
public class Button implements Serializable, Validable {

    /**
     * A missing "is_enabled" leaves this false.
     */
    @SerializedName("is_enabled")
    private boolean enabled;
    @SerializedName("text")
    private String text;

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }

    @Override
    public void validate() throws ValidationException {
        if (enabled && (text == null || text.isEmpty())) {
            throw ValidationException.createEmptyFieldException("button text");
        }
    }
}
