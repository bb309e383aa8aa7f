/*
 * Returns the symbol of an ISO 4217 currency code in the default locale.
 */
package com.ixlera.sdk.core.utils;

import java.util.Currency;
import java.util.Locale;

public class CurrencyUtils {

    /**
     * A null code gives an empty string; an unknown code makes Currency.getInstance throw
     * IllegalArgumentException.
     */
    public static String getSymbol2(String currencyCode) {
        if (currencyCode != null) {
            return Currency.getInstance(currencyCode).getSymbol(Locale.getDefault());
        } else {
            return "";
        }
    }

}
