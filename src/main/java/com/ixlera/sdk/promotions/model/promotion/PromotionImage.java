package com.ixlera.sdk.promotions.model.promotion;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Class represents a single promotion image
 */
public class PromotionImage implements Serializable {

    /**
     * Kept as a raw string and mapped to PromotionImageType on read.
     */
    @SerializedName("type")
    private String type;

    /** the image's URL */
    @SerializedName("url")
    private String url;

    /**
     * @return the image type
     *
     * @see PromotionImageType
     */
    public PromotionImageType getType() {
        // The handling of unknown type names is defined in PromotionImageType.getByApiName.
        return PromotionImageType.getByApiName(type);
    }

    /**
     * @return image url
     */
    public String getUrl() {
        return url;
    }
}
