/*
 * Holds an immutable price: an amount plus the currency's ISO 4217 code, so
 * Currency.getInstance("EUR") is stored as "EUR"; a null currency throws NullPointerException.
 */
package com.ixlera.sdk.event.model.model;

import java.io.Serializable;
import java.util.Currency;

import com.google.gson.annotations.SerializedName;

public final class UnitPrice implements Serializable {

    @SerializedName("amount")
    private final Float amount;
    @SerializedName("currency")
    private final String currency;

    public UnitPrice(float amount, Currency currency) {
        this.amount = amount;
        this.currency = currency.getCurrencyCode();
    }
}
