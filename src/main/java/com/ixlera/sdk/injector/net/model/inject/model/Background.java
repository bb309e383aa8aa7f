/*
 * validate accepts a null colour, in which case no background is set. Otherwise it requires "#"
 * followed by six or eight hex digits.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

/**
 * Background of a page: a colour as "#RRGGBB" or "#AARRGGBB".
 */
public class Background implements Serializable, Validable {

    @SerializedName("color")
    private String color;

    public String getColor() {
        return color;
    }

    @Override
    public void validate() throws ValidationException {
        // String.matches must cover the whole string, so "#FFF" or a trailing space throws, with
        // the colour as the message.
        if (color != null && !color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            throw ValidationException.createInvalidValueException(color);
        }
    }
}
