/*
 * Gson model of the content object of a recommendation response: a name plus the container of
 * campaign data and recommended items, reached by RecommendationResponse through getName and
 * getRecommendations.
 */
package com.ixlera.sdk.content.model.recommendation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationContent {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("recommendations")
    @Expose
    private RecommendationContainer recommendations;

    public RecommendationContent() {
    }

    public String getName() {
        return name;
    }

    public RecommendationContainer getRecommendations() {
        return recommendations;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendations(RecommendationContainer recommendations) {
        this.recommendations = recommendations;
    }
}
