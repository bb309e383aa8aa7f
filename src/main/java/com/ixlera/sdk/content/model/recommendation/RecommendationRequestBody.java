package com.ixlera.sdk.content.model.recommendation;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Creates request object with possible data to be optionally sent for recommendation endpoint
 */
public final class RecommendationRequestBody implements Serializable {
    /**
     * id of current product
     */
    @SerializedName("product:retailer_part_no")
    @Expose
    public String productId;

    /**
     * list of other items ids
     */
    @SerializedName("itemsIds")
    @Expose
    public ArrayList<String> itemsIds;

    /**
     * list of other items ids to be excluded
     */
    @SerializedName("itemIdExcluded")
    @Expose
    public ArrayList<String> itemsExcluded;

    /**
     * additional parameters for filtering
     */
    @SerializedName("additionalFilters")
    @Expose
    public String additionalFilters;

    /**
     * rule that will be used for joining filters provided in additionalFilters
     */
    @SerializedName("filtersJoiner")
    @Expose
    public String filtersJoiner;

    /**
     * additional elastic filters
     */
    @SerializedName("additionalElasticFilters")
    @Expose
    public String additionalElasticFilters;

    /**
     * rule that will be used for joining filters provided in additionalElasticFilters
     */
    @SerializedName("elasticFiltersJoiner")
    @Expose
    public String elasticFiltersJoiner;

    /**
     * attributes of objects to be returned
     */
    @SerializedName("displayAttribute")
    @Expose
    public ArrayList<String> displayAttributes;

    /**
     * whether context items are to be included in the response
     */
    @SerializedName("includeContextItems")
    @Expose
    public Boolean includeContextItems;

    /**
     * Setters return this so calls can be chained; any field left null is omitted by Gson's
     * default serialization.
     */
    public RecommendationRequestBody setAdditionalElasticFilters(String additionalElasticFilters) {
        this.additionalElasticFilters = additionalElasticFilters;
        return this;
    }

    public RecommendationRequestBody setAdditionalFilters(String additionalFilters) {
        this.additionalFilters = additionalFilters;
        return this;
    }

    public RecommendationRequestBody setDisplayAttributes(ArrayList<String> displayAttributes) {
        this.displayAttributes = displayAttributes;
        return this;
    }

    /**
     * Keeps the enum constant name as the string sent; renaming a FiltersJoinerRule constant
     * changes the request, and a null rule throws here.
     */
    public RecommendationRequestBody setElasticFiltersJoiner(FiltersJoinerRule filtersJoiner) {
        this.elasticFiltersJoiner = filtersJoiner.name();
        return this;
    }

    /**
     * Same name mapping as setElasticFiltersJoiner, but for additionalFilters.
     */
    public RecommendationRequestBody setFiltersJoiner(FiltersJoinerRule filtersJoiner) {
        this.filtersJoiner = filtersJoiner.name();
        return this;
    }

    public RecommendationRequestBody setIncludeContextItems(Boolean includeContextItems) {
        this.includeContextItems = includeContextItems;
        return this;
    }

    /**
     * The list is stored by reference, so changes made after this call still show up in the
     * request.
     */
    public RecommendationRequestBody setItemsExcluded(ArrayList<String> itemsExcluded) {
        this.itemsExcluded = itemsExcluded;
        return this;
    }

    public RecommendationRequestBody setItemsIds(ArrayList<String> itemsIds) {
        this.itemsIds = itemsIds;
        return this;
    }

    /**
     * Sent under the key "product:retailer_part_no", not "productId".
     */
    public RecommendationRequestBody setProductId(String productId) {
        this.productId = productId;
        return this;
    }
}
