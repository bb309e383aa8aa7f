/*
 * Records a click on a recommended product as a custom "recommendation.click" event carrying its
 * label and campaign.
 */
package com.ixlera.sdk.event.model.ai;

/**
 * A recommended item was clicked.
 */
public class RecommendationClickEvent extends RecommendationEvent {

    public RecommendationClickEvent(String label, String productId, String productName, String campaignId, String campaignHash) {
        super("custom", "recommendation.click", label, productId, productName, campaignId, campaignHash, null);
    }
}
