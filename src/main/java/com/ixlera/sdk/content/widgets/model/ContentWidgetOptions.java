/*
 * Base options for a content widget: an Activity, a slug and an attribute map that the constructor
 * creates empty.
 */
package com.ixlera.sdk.content.widgets.model;

import android.app.Activity;

import java.util.HashMap;

public abstract class ContentWidgetOptions {

    public static final String ContentWidgetOptionsAttributeKeyProductId = "productId";

    public Activity activity;
    public String slug;
    public HashMap<String, Object> attributes;

    public ContentWidgetOptions() {
        this.attributes = new HashMap<>();
    }
}
