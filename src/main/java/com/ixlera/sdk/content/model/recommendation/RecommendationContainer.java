/*
 * Package-private Gson model that sits between RecommendationContent and Recommended, holding the
 * campaign identifiers and the recommended block; RecommendationResponse reads it for
 * getCampaignHash, getCampaignId and the recommendation list.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class RecommendationContainer {
    @SerializedName("campaignHash")
    @Expose
    private String campaignHash;
    @SerializedName("campaignId")
    @Expose
    private String campaignId;
    /**
     * Must be present for RecommendationResponse.getCorrelationId and getRecommendations, which
     * read through it without a null check.
     */
    @SerializedName("recommended")
    @Expose
    private Recommended recommended;

    public RecommendationContainer() {
    }

    public String getCampaignHash() {
        return campaignHash;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Recommended getRecommended() {
        return recommended;
    }

    public void setCampaignHash(String campaignHash) {
        this.campaignHash = campaignHash;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setRecommended(Recommended recommended) {
        this.recommended = recommended;
    }
}
