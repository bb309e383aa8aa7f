/*
 * Fixes a cart event to action "product.addToCart" with the product name as label; sku, final unit
 * price and quantity go to the shared cart constructor, and the shorter form passes null params.
 */
package com.ixlera.sdk.event.model.products.cart;

import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.model.UnitPrice;

public final class AddedToCartEvent extends CartEvent {

    public AddedToCartEvent(String productName, String sku, UnitPrice finalUnitPrice, int quantity) {
        this(productName, sku, finalUnitPrice, quantity, null);
    }

    public AddedToCartEvent(String productName, String sku, UnitPrice finalUnitPrice, int quantity, TrackerParams params) {
        super("custom", "product.addToCart", productName, sku, finalUnitPrice, quantity, params);
    }
}
