/*
 * A Text with no text still passes validate, and BaseInjectorFragment.bindText then hides its
 * view. Only the colour is checked, and only when present: it needs "#" plus six or eight hex
 * digits.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

/**
 * Text of a page (header or description) with its optional colour.
 */
public class Text implements Serializable, Validable {

    @SerializedName("text")
    private String text;
    @SerializedName("color")
    private String color;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    @Override
    public void validate() throws ValidationException {
        // For example, "red" throws "Invalid value: red".
        if (color != null && !color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            throw ValidationException.createInvalidValueException(color);
        }
    }
}
