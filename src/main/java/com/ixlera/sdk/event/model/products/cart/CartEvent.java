/*
 * Serves as the shared base for cart events; it is abstract and package-private, so only classes
 * in this package extend it. The constructor rejects caller params containing any of the eleven
 * reserved keys, then stores sku, final unit price and quantity. The remaining reserved keys are
 * filled only through the setters, and UnitPrice and list values are put as the objects
 * themselves.
 */
package com.ixlera.sdk.event.model.products.cart;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.model.UnitPrice;

import java.util.List;

abstract class CartEvent extends Event {

    public CartEvent(String type, String action, String label, String sku, UnitPrice finalUnitPrice, int quantity, TrackerParams params) {
        super(type, action, label, params);
        // Because the check covers every Params key, a caller passing "name" in params throws even
        // though NAME is only set later by setName; the label does not populate "name".
        for (Params p : Params.values()) {
            if (this.params.containsKey(p.getKeyName())) {
                throw new IllegalArgumentException("Param key: " + p + " is reserved for this type of event. Please choose different key name.");
            }
        }
        this.params.put(Params.SKU.getKeyName(), sku);
        this.params.put(Params.FINAL_UNIT_PRICE.getKeyName(), finalUnitPrice);
        // The int quantity is boxed to Integer and stored as given, with no range check.
        this.params.put(Params.QUANTITY.getKeyName(), quantity);
    }

    public void setCategories(List<String> categories) {
        this.params.put(Params.CATEGORIES.getKeyName(), categories);
    }

    public void setCategory(String category) {
        this.params.put(Params.CATEGORY.getKeyName(), category);
    }

    public void setDiscountedPrice(UnitPrice discountedPrice) {
        this.params.put(Params.DISCOUNTED_UNIT_PRICE.getKeyName(), discountedPrice);
    }

    public void setName(String name) {
        this.params.put(Params.NAME.getKeyName(), name);
    }

    public void setOffline(boolean offline) {
        this.params.put(Params.OFFLINE.getKeyName(), offline);
    }

    public void setProducer(String producer) {
        this.params.put(Params.PRODUCER.getKeyName(), producer);
    }

    public void setRegularPrice(UnitPrice regularPrice) {
        this.params.put(Params.REGULAR_UNIT_PRICE.getKeyName(), regularPrice);
    }

    public void setUrl(String url) {
        this.params.put(Params.URL.getKeyName(), url);
    }

    public enum Params {
        SKU("sku"),
        NAME("name"),
        CATEGORY("category"),
        CATEGORIES("categories"),
        OFFLINE("offline"),
        REGULAR_UNIT_PRICE("regularUnitPrice"),
        DISCOUNTED_UNIT_PRICE("discountedUnitPrice"),
        FINAL_UNIT_PRICE("finalUnitPrice"),
        URL("url"),
        PRODUCER("producer"),
        QUANTITY("quantity");

        private final String keyName;

        Params(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }

}
