/*
 * Fixes a cart event to action "product.removeFromCart" with the product name as label, passing
 * sku, final unit price and quantity to the shared cart constructor; the shorter form sets null
 * params.
 */
package com.ixlera.sdk.event.model.products.cart;

import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.model.UnitPrice;

public final class RemovedFromCartEvent extends CartEvent {

    public RemovedFromCartEvent(String productName, String sku, UnitPrice finalUnitPrice, int quantity) {
        this(productName, sku, finalUnitPrice, quantity, null);
    }

    public RemovedFromCartEvent(String productName, String sku, UnitPrice finalUnitPrice, int quantity, TrackerParams params) {
        super("custom", "product.removeFromCart", productName, sku, finalUnitPrice, quantity, params);
    }
}
