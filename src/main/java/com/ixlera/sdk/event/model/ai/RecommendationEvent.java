/*
 * Builds a recommendation event that carries product id, name, campaign id and campaign hash in
 * its params under fixed keys, with category and url added afterwards by setters. Unlike the
 * fixed-action event classes, the type, action and label are left to the caller.
 */
package com.ixlera.sdk.event.model.ai;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public class RecommendationEvent extends Event {

    public RecommendationEvent(String type, String action, String label, String productId, String productName, String campaignId, String campaignHash, TrackerParams params) {
        super(type, action, label, params);
        // Runs after the base constructor has filled params, so any caller key matching one of the
        // six reserved names, including category and url, throws before the four values below are
        // put.
        for (Params p : Params.values()) {
            if (this.params.containsKey(p.getKeyName())) {
                throw new IllegalArgumentException("Param key: " + p + " is reserved for this type of event. Please choose different key name.");
            }
        }
        this.params.put(Params.PRODUCT_ID.getKeyName(), productId);
        this.params.put(Params.NAME.getKeyName(), productName);
        this.params.put(Params.CAMPAIGN_ID.getKeyName(), campaignId);
        this.params.put(Params.CAMPAIGN_HASH.getKeyName(), campaignHash);
    }

    public void setCategory(String category) {
        this.params.put(Params.CATEGORY.getKeyName(), category);
    }

    public void setUrl(String url) {
        this.params.put(Params.URL.getKeyName(), url);
    }

    public enum Params {
        PRODUCT_ID("productId"),
        NAME("name"),
        CATEGORY("category"),
        URL("url"),
        CAMPAIGN_ID("campaignId"),
        CAMPAIGN_HASH("campaignHash");

        private final String keyName;

        Params(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

}
