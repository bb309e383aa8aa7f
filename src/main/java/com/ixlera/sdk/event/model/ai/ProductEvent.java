/*
 * Builds a product event: the base event takes type, action and label, then the product id and
 * name are put into its params under fixed keys, with category and url added later through the
 * setters.
 */
package com.ixlera.sdk.event.model.ai;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public class ProductEvent extends Event {

    public ProductEvent(String type, String action, String label, String productId, String productName, TrackerParams params) {
        super(type, action, label, params);
        // All four Params keys are reserved, so caller params that already hold, say, "url" throw
        // here, and that value can only be set through setUrl.
        for (Params p : Params.values()) {
            if (this.params.containsKey(p.getKeyName())) {
                throw new IllegalArgumentException("Param key: " + p + " is reserved for this type of event. Please choose different key name.");
            }
        }
        this.params.put(Params.PRODUCT_ID.getKeyName(), productId);
        this.params.put(Params.NAME.getKeyName(), productName);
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
        URL("url");

        private final String keyName;

        Params(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

}
