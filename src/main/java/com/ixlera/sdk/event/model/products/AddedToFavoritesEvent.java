/*
 * Records a product added to favorites as a "custom" event with action "product.addToFavorite",
 * labelled by product name; params default to null.
 */
package com.ixlera.sdk.event.model.products;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class AddedToFavoritesEvent extends Event {

    public AddedToFavoritesEvent(String productName) {
        this(productName, null);
    }

    public AddedToFavoritesEvent(String productName, TrackerParams params) {
        super("custom", "product.addToFavorite", productName, params);
    }
}
