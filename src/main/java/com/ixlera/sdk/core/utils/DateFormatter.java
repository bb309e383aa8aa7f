/*
 * Formats one fixed Date with SimpleDateFormat in a time zone chosen by the caller, using either
 * an explicit pattern or a default ISO-8601-style pattern with milliseconds.
 */
package com.ixlera.sdk.core.utils;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    private Date date;

    public DateFormatter(Date date) {
        this.date = date;
    }

    public String format(java.util.TimeZone tz) {
        // Uses "HH" (hours 0 to 23) and a literal 'Z', so callers pass UTC.
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", tz);
    }

    @SuppressLint("SimpleDateFormat")
    public String format(String format, java.util.TimeZone tz) {
        // Creating the formatter on each call means no SimpleDateFormat instance, a class that is
        // not thread-safe, is shared between callers.
        DateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(tz);
        return df.format(date);
    }

}
