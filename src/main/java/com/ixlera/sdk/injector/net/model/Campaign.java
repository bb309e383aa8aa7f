/*
 * Gson maps the snake_case keys onto these fields. buildParams turns the four fields into tracker
 * params under the camelCase names "id", "variantId", "campaignType" and "campaignTitle".
 * InjectorBaseActivity.trackPageEvent builds the same set plus a page.
 */
package com.ixlera.sdk.injector.net.model;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.event.TrackerParams;

import java.io.Serializable;

/**
 * Campaign a push, banner or walkthrough belongs to; its fields go with every campaign event.
 */
public class Campaign implements Serializable {

    @SerializedName("hash_id")
    private String hashId;
    /**
     * This is a primitive, so a missing "variant_id" leaves 0.
     */
    @SerializedName("variant_id")
    private int variantId;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;

    public String getHashId() {
        return hashId;
    }

    public int getVariantId() {
        return variantId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public TrackerParams buildParams() {
        return new TrackerParams.Builder()
                .add("id", hashId)
                .add("variantId", variantId)
                .add("campaignType", type)
                .add("campaignTitle", title)
                .build();
    }
}
