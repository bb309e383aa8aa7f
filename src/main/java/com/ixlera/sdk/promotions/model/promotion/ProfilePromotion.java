package com.ixlera.sdk.promotions.model.promotion;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion as returned in profile listings; it holds the raw strings for discount type, status
 * and type.
 */
public final class ProfilePromotion implements Serializable {

    @SerializedName("catalogIndexItems")
    private List<String> catalogIndexItems;

    @SerializedName("code")
    private String code;

    /**
     * Primitive number fields read as 0 when the field is absent from JSON.
     */
    @SerializedName("currentRedeemedQuantity")
    private int currentRedeemedQuantity;

    @SerializedName("description")
    private String description;

    /**
     * Kept as a string and mapped to an enum on read, so new API values do not break parsing.
     */
    @SerializedName("discountType")
    private String discountType;

    /**
     * A string here, while Promotion stores the same value as an int.
     */
    @SerializedName("discountValue")
    private String discountValue;

    @SerializedName("expireIn")
    private Date expireIn;

    @SerializedName("headline")
    private String headline;

    @SerializedName("images")
    private List<String> images;

    /**
     * Primitive long, so a missing value cannot be told apart from 0.
     */
    @SerializedName("lastingTime")
    private long lastingTime;

    @SerializedName("name")
    private String name;

    /**
     * Values are untyped and keep whatever form the JSON parser produced.
     */
    @SerializedName("params")
    private HashMap<String, Object> params;

    @SerializedName("price")
    private long price;

    @SerializedName("redeemLimitPerClient")
    private int redeemLimitPerClient;

    @SerializedName("requireRedeemedPoints")
    private int requireRedeemedPoints;

    @SerializedName("startAt")
    private Date startAt;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    @SerializedName("uuid")
    private String uuid;

    /**
     * Get catalog index items
     *
     * @return the catalog index items
     */
    public List<String> getCatalogIndexItems() {
        return catalogIndexItems;
    }

    /**
     * Get promotion code
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Get number of currently redeemed quantity
     *
     * @return the current redeemed quantity
     */
    public int getCurrentRedeemedQuantity() {
        return currentRedeemedQuantity;
    }

    /**
     * Get promotion's description
     *
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Get promotion discount type
     *
     * @return the discount type
     */
    public PromotionDiscountType getDiscountType() {
        // An unknown or null name maps to UNKNOWN instead of null.
        return PromotionDiscountType.getByApiName(discountType);
    }

    /**
     * @return the discountValue
     */
    public String getDiscountValue() {
        return discountValue;
    }

    /**
     * Get promotions expire Date
     *
     * @return the expire Date
     */
    public Date getExpireIn() {
        return expireIn;
    }

    /**
     * Get promotion's headline
     *
     * @return the headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * @return the list of promotion images
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * @return the lastingTime
     */
    public long getLastingTime() {
        return lastingTime;
    }

    /**
     * @return the promotion name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the params
     */
    public HashMap<String, Object> getParams() {
        return params;
    }

    /**
     * @return the price
     */
    public long getPrice() {
        return price;
    }

    public int getRedeemLimitPerClient() {
        return redeemLimitPerClient;
    }

    /**
     * @return the required redeemed points
     */
    public int getRequireRedeemedPoints() {
        return requireRedeemedPoints;
    }

    /**
     * @return the startAt date
     */
    public Date getStartAt() {
        return startAt;
    }

    /**
     * @return the status
     */
    public ProfilePromotionStatus getStatus() {
        // An unrecognised status maps to UNKNOWN.
        return ProfilePromotionStatus.getByApiName(status);
    }

    /**
     * @return the type
     */
    public PromotionType getType() {
        // The mapping lives in PromotionType; its fallback for unknown names is defined there.
        return PromotionType.getByPromotionType(type);
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }
}
