/*
 * Reformats a numeric string using decimal and grouping separators chosen by the caller.
 */
package com.ixlera.sdk.core.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {


    public static String formatNumber(String number, char decimalSeparator, char groupingSeparator) {


        // Starting from the US format fixes the grouping size and fraction rules, and only the two
        // separators change. Example: ("1234567.891", ',', '.') gives "1.234.567,891".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(groupingSeparator);
        symbols.setDecimalSeparator(decimalSeparator);
        formatter.setDecimalFormatSymbols(symbols);

        // A non-numeric string throws NumberFormatException and null throws NullPointerException.
        double aValue = Double.parseDouble(number);
        return formatter.format(aValue);
    }

}
