/*
 * validate rejects a null or empty URL with "Field image url is empty". The URL's form is not
 * checked, so any non-empty string passes.
 */
package com.ixlera.sdk.injector.net.model.inject.model;

import com.google.gson.annotations.SerializedName;

import com.ixlera.sdk.injector.net.exception.Validable;
import com.ixlera.sdk.injector.net.exception.ValidationException;

import java.io.Serializable;

/**
 * Image of a page, loaded from its URL.
 */
public class Image implements Serializable, Validable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public void validate() throws ValidationException {
        if (url == null || url.isEmpty()) {
            throw ValidationException.createEmptyFieldException("image url");
        }
    }
}
