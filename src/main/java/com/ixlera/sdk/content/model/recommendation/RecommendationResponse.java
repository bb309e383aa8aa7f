/*
 * Gson model of the body returned by SchemaApi.fetchRecommendation. Besides schema, slug and uuid,
 * its getters flatten the nested content, container, recommended and extras objects, so callers
 * read campaign data and items without walking the tree themselves.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.ixlera.sdk.content.widgets.dataModel.Recommendation;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationResponse {
    @SerializedName("content")
    @Expose
    private RecommendationContent content;
    @SerializedName("schema")
    @Expose
    private String schema;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("uuid")
    @Expose
    private String uuid;

    public RecommendationResponse() {
    }

    public String getCampaignHash() {
        return this.content.getRecommendations().getCampaignHash();
    }

    public String getCampaignId() {
        return this.content.getRecommendations().getCampaignId();
    }

    /**
     * Walks four levels down; content, its container, recommended and extras must all be non-null,
     * or this throws NullPointerException.
     */
    public String getCorrelationId() {
        return this.content.getRecommendations().getRecommended().getExtras().getCorrelationId();
    }

    public String getName() {
        return this.content.getName();
    }

    /**
     * Builds a fresh list on each call through Recommended.getRecommendations.
     */
    public List<Recommendation> getRecommendations() {
        return this.content.getRecommendations().getRecommended().getRecommendations();
    }

    public String getSchema() {
        return schema;
    }

    public String getSlug() {
        return slug;
    }

    public String getUuid() {
        return uuid;
    }
}
