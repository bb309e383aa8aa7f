/*
 * Holds product details for Gson serialization: each field is mapped to a JSON name by
 * @SerializedName and is filled only through setters, with no getters. Numeric fields are boxed,
 * so a value that was never set stays null, and Gson omits it from output by default instead of
 * writing zero.
 */
package com.ixlera.sdk.event.model.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Product implements Serializable {

    @SerializedName("categories")
    private List<String> categories;
    @SerializedName("discountPercent")
    private Float discountPercent;
    @SerializedName("discountPrice")
    private UnitPrice discountPrice;
    @SerializedName("finalUnitPrice")
    private UnitPrice finalUnitPrice;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("netUnitPrice")
    private UnitPrice netUnitPrice;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("regularPrice")
    private UnitPrice regularPrice;
    @SerializedName("sku")
    private String sku;
    @SerializedName("tax")
    private Float tax;
    @SerializedName("url")
    private String url;

    /**
     * The list reference is stored as given, not copied.
     */
    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    /**
     * The float argument is autoboxed into the Float field, so once set, this value cannot go back
     * to null through the setter.
     */
    public void setDiscountPercent(float discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDiscountPrice(UnitPrice discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The setter name differs from the field: this fills finalUnitPrice, serialized as
     * "finalUnitPrice", and setNetPrice likewise fills netUnitPrice.
     */
    public void setFinalPrice(UnitPrice finalPrice) {
        this.finalUnitPrice = finalPrice;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetPrice(UnitPrice netPrice) {
        this.netUnitPrice = netPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRegularPrice(UnitPrice regularPrice) {
        this.regularPrice = regularPrice;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
