package com.ixlera.sdk.promotions.model.promotion;

import com.ixlera.sdk.content.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import wx.c_2;

/**
 * Class represents a single promotion
 */
public final class Promotion extends BaseModel implements Serializable {

    /**
     * Primitive int fields read as 0 when the JSON omits them. Boxed fields stay null.
     */
    @c_2("activationCounter")
    private int activationCounter;

    @c_2("assignedAt")
    private Date assignedAt;

    @c_2("catalogIndexItems")
    private List<String> catalogIndexItems;

    @c_2("code")
    private String code;

    @c_2("currentRedeemLimit")
    private int currentRedeemLimit;

    @c_2("currentRedeemedQuantity")
    private int currentRedeemedQuantity;

    @c_2("description")
    private String description;

    @c_2("details")
    private PromotionDetails details;

    @c_2("discountMode")
    private String discountMode;

    @c_2("discountModeDetails")
    private DiscountModeDetails discountModeDetails;

    @c_2("discountType")
    private String discountType;

    /**
     * An int here, while ProfilePromotion stores the discount value as a string.
     */
    @c_2("discountValue")
    private int discountValue;

    /**
     * The display bounds are kept as raw strings, not parsed into dates.
     */
    @c_2("displayFrom")
    private String displayFrom;

    @c_2("displayTo")
    private String displayTo;

    @c_2("expireAt")
    private Date expireAt;

    @c_2("headline")
    private String headline;

    @c_2("images")
    private List<PromotionImage> images;

    @c_2("itemScope")
    private String itemScope;

    @c_2("lastingAt")
    private Date lastingAt;

    /**
     * Boxed, unlike the long used for the same field in ProfilePromotion, so it can be null.
     */
    @c_2("lastingTime")
    private Integer lastingTime;

    /**
     * Null means no maximum; 0 would be a real limit.
     */
    @c_2("maxBasketValue")
    private Integer maxBasketValue;

    @c_2("minBasketValue")
    private Integer minBasketValue;

    @c_2("name")
    private String name;

    @c_2("params")
    private HashMap<String, Object> params;

    @c_2("possibleRedeems")
    private int possibleRedeems;

    @c_2("price")
    private long price;

    @c_2("priority")
    private int priority;

    @c_2("redeemLimitPerClient")
    private int redeemLimitPerClient;

    @c_2("redeemQuantityPerActivation")
    private int redeemQuantityPerActivation;

    @c_2("requireRedeemedPoints")
    private int requireRedeemedPoints;

    @c_2("startAt")
    private Date startAt;

    @c_2("status")
    private String status;

    /**
     * Each tag is an untyped map as parsed from JSON.
     */
    @c_2("tags")
    private List<HashMap<String, Object>> tags;

    @c_2("type")
    private String type;

    @c_2("uuid")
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
