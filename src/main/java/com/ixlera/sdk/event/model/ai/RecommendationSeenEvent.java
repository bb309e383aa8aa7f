/*
 * Records that a recommended product became visible, as a custom "recommendation.seen" event
 * carrying its label and campaign.
 */
package com.ixlera.sdk.event.model.ai;

/**
 * A recommended item came into view.
 */
public class RecommendationSeenEvent extends RecommendationEvent {

    public RecommendationSeenEvent(String label, String productId, String productName, String campaignId, String campaignHash) {
        super("custom", "recommendation.seen", label, productId, productName, campaignId, campaignHash, null);
    }
}
