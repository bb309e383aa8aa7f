/*
 * Fixes a product event to type "custom" and action "product.view"; the shorter constructor passes
 * null params to the full one.
 */
package com.ixlera.sdk.event.model.ai;

import com.ixlera.sdk.event.TrackerParams;

public final class ProductViewEvent extends ProductEvent {

    public ProductViewEvent(String label, String productId, String productName) {
        this(label, productId, productName, null);
    }

    public ProductViewEvent(String label, String productId, String productName, TrackerParams params) {
        super("custom", "product.view", label, productId, productName, params);
    }
}
