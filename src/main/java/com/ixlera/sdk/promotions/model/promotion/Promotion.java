package com.ixlera.sdk.promotions.model.promotion;

import com.ixlera.sdk.content.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Class represents a single promotion
 */
public final class Promotion extends BaseModel implements Serializable {

    /**
     * Primitive int fields read as 0 when the JSON omits them. Boxed fields stay null.
     */
    @SerializedName("activationCounter")
    private int activationCounter;

    @SerializedName("assignedAt")
    private Date assignedAt;

    @SerializedName("catalogIndexItems")
    private List<String> catalogIndexItems;

    @SerializedName("code")
    private String code;

    @SerializedName("currentRedeemLimit")
    private int currentRedeemLimit;

    @SerializedName("currentRedeemedQuantity")
    private int currentRedeemedQuantity;

    @SerializedName("description")
    private String description;

    @SerializedName("details")
    private PromotionDetails details;

    @SerializedName("discountMode")
    private String discountMode;

    @SerializedName("discountModeDetails")
    private DiscountModeDetails discountModeDetails;

    @SerializedName("discountType")
    private String discountType;

    /**
     * An int here, while ProfilePromotion stores the discount value as a string.
     */
    @SerializedName("discountValue")
    private int discountValue;

    /**
     * The display bounds are kept as raw strings, not parsed into dates.
     */
    @SerializedName("displayFrom")
    private String displayFrom;

    @SerializedName("displayTo")
    private String displayTo;

    @SerializedName("expireAt")
    private Date expireAt;

    @SerializedName("headline")
    private String headline;

    @SerializedName("images")
    private List<PromotionImage> images;

    @SerializedName("itemScope")
    private String itemScope;

    @SerializedName("lastingAt")
    private Date lastingAt;

    /**
     * Boxed, unlike the long used for the same field in ProfilePromotion, so it can be null.
     */
    @SerializedName("lastingTime")
    private Integer lastingTime;

    /**
     * Null means no maximum; 0 would be a real limit.
     */
    @SerializedName("maxBasketValue")
    private Integer maxBasketValue;

    @SerializedName("minBasketValue")
    private Integer minBasketValue;

    @SerializedName("name")
    private String name;

    @SerializedName("params")
    private HashMap<String, Object> params;

    @SerializedName("possibleRedeems")
    private int possibleRedeems;

    @SerializedName("price")
    private long price;

    @SerializedName("priority")
    private int priority;

    @SerializedName("redeemLimitPerClient")
    private int redeemLimitPerClient;

    @SerializedName("redeemQuantityPerActivation")
    private int redeemQuantityPerActivation;

    @SerializedName("requireRedeemedPoints")
    private int requireRedeemedPoints;

    @SerializedName("startAt")
    private Date startAt;

    @SerializedName("status")
    private String status;

    /**
     * Each tag is an untyped map as parsed from JSON.
     */
    @SerializedName("tags")
    private List<HashMap<String, Object>> tags;

    @SerializedName("type")
    private String type;

    @SerializedName("uuid")
    private String uuid;

    /**
     * @return the activation counter
     */
    public int getActivationCounter() {
        return activationCounter;
    }

    /**
     * @return the date when the promotion was assigned
     */
    public Date getAssignedAt() {
        return assignedAt;
    }

    /**
     * @return the catalog index items, or an empty list if none are set
     */
    public List<String> getCatalogIndexItems() {
        // Returns a fresh empty list when the field is null, so anything added to it is not
        // stored.
        return catalogIndexItems == null ? new ArrayList<>() : catalogIndexItems;
    }

    /**
     * @return the promotion code
     */
    public String getCode() {
        return code;
    }

    /**
     * @return the current redeem limit
     */
    public int getCurrentRedeemLimit() {
        return currentRedeemLimit;
    }

    /**
     * @return the current redeemed quantity
     */
    public int getCurrentRedeemedQuantity() {
        return currentRedeemedQuantity;
    }

    /**
     * @return the promotion's description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the promotion details
     */
    public PromotionDetails getDetails() {
        return details;
    }

    /**
     * @return the mode of the discount
     */
    public String getDiscountMode() {
        return discountMode;
    }

    /**
     * @return the details of the discount
     */
    public DiscountModeDetails getDiscountModeDetails() {
        return discountModeDetails;
    }

    /**
     * @return promotions discount type
     */
    public PromotionDiscountType getDiscountType() {
        // Unknown names map to UNKNOWN, never null.
        return PromotionDiscountType.getByApiName(discountType);
    }

    /**
     * @return the value of the defined discount
     */
    public int getDiscountValue() {
        return discountValue;
    }

    /**
     * @return the starting date for displaying the promotion
     */
    public String getDisplayFrom() {
        return displayFrom;
    }

    /**
     * @return the ending date for displaying the promotion
     */
    public String getDisplayTo() {
        return displayTo;
    }

    /**
     * @return promotions expire Date
     */
    public Date getExpireAt() {
        return expireAt;
    }

    /**
     * @return the promotion's headline
     */
    public String getHeadline() {
        return headline;
    }

    /**
     * @return the list of promotion images
     */
    public List<PromotionImage> getImages() {
        return images;
    }

    /**
     * @return the item scope
     */
    public String getItermScope() {
        // The getter name differs from the field name; callers depend on this spelling.
        return itemScope;
    }

    /**
     * @return the lastingAt
     */
    public Date getLastingAt() {
        return lastingAt;
    }

    /**
     * @return the lastingTime
     */
    public Integer getLastingTime() {
        return lastingTime;
    }

    /**
     * @return the maximum basket value or null if not defined
     */
    public Integer getMaxBasketValue() {
        return maxBasketValue;
    }

    /**
     * @return the minimum basket value or null if not defined
     */
    public Integer getMinBasketValue() {
        return minBasketValue;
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
     * @return the number of possible redeems
     */
    public int getPossibleRedeems() {
        return possibleRedeems;
    }

    /**
     * @return the promotion price
     */
    public long getPrice() {
        return price;
    }

    /**
     * @return the promotion priority
     */
    public int getPriority() {
        return priority;
    }

    /**
     * @return the redeem limit per client
     */
    public int getRedeemLimitPerClient() {
        return redeemLimitPerClient;
    }

    /**
     * @return the number of promotion redeems per activation
     */
    public int getRedeemQuantityPerActivation() {
        return redeemQuantityPerActivation;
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
     * @return the promotion status
     */
    public PromotionStatus getStatus() {
        // The mapping and its unknown-name fallback are defined in PromotionStatus.
        return PromotionStatus.getByPromotionStatus(status);
    }

    /**
     * @return the tags
     */
    public List<HashMap<String, Object>> getTags() {
        return tags;
    }

    /**
     * @return the promotion type
     *
     * @see PromotionType
     */
    public PromotionType getType() {
        return PromotionType.getByPromotionType(type);
    }

    /**
     * @return the promotion uuid
     */
    public String getUuid() {
        return uuid;
    }
}
