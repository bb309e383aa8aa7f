package com.ixlera.sdk.core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.JsonParseException;

/**
 * Gson adapter that writes dates as UTC ISO-8601 with milliseconds and reads them back, also
 * accepting offsets and optional separators.
 */
public final class Iso8601DateAdapter extends TypeAdapter<Date> {

    private final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatIso8601(value, true, utcTimeZone));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        try {
            switch (in.peek()) {
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    // Parsing starts at index 0; any text left after the time zone indicator is
                    // not checked here.
                    return parseIso8601(in.nextString(), new ParsePosition(0));
            }
        } catch (ParseException e) {
            // Every parse failure is rethrown wrapped in a p_2, so callers see a single exception
            // type.
            throw new JsonParseException(e);
        }
    }

    /**
     * Formats {@code date} as ISO-8601 using the specified time zone.
     *
     * @param date date to format
     * @param millis whether to include milliseconds or truncate them
     * @param timezone timezone to use when formatting the date
     * @return the date formatted as ISO-8601 string
     */
    private static String formatIso8601(Date date, boolean millis, TimeZone timezone) {
        // Locale.US keeps the calendar fields free of locale-specific calendar rules.
        Calendar calendar = new GregorianCalendar(timezone, Locale.US);
        calendar.setTime(date);

        // estimate capacity of buffer as close as we can (yeah, that's pedantic ;)
        int capacity = "yyyy-MM-ddThh:mm:ss".length();
        capacity += millis ? ".sss".length() : 0;
        // The buffer capacity is only an estimate; it checks the raw offset, while the suffix
        // written below uses the offset in effect at that instant.
        capacity += timezone.getRawOffset() == 0 ? "Z".length() : "+hh:mm".length();
        StringBuilder formatted = new StringBuilder(capacity);

        padInt(formatted, calendar.get(Calendar.YEAR), "yyyy".length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.MONTH) + 1, "MM".length());
        formatted.append('-');
        padInt(formatted, calendar.get(Calendar.DAY_OF_MONTH), "dd".length());
        formatted.append('T');
        padInt(formatted, calendar.get(Calendar.HOUR_OF_DAY), "hh".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.MINUTE), "mm".length());
        formatted.append(':');
        padInt(formatted, calendar.get(Calendar.SECOND), "ss".length());
        if (millis) {
            formatted.append('.');
            padInt(formatted, calendar.get(Calendar.MILLISECOND), "sss".length());
        }

        // A zero offset writes "Z"; any other offset writes "+hh:mm" or "-hh:mm", so -90 minutes
        // becomes "-01:30".
        int offset = timezone.getOffset(calendar.getTimeInMillis());
        if (offset != 0) {
            // Math.abs is taken on each part separately, so the sign is written only once, by the
            // character appended below.
            int hours = Math.abs((offset / (60 * 1000)) / 60);
            int minutes = Math.abs((offset / (60 * 1000)) % 60);
            formatted.append(offset >= 0 ? '+' : '-');
            padInt(formatted, hours, "hh".length());
            formatted.append(':');
            padInt(formatted, minutes, "mm".length());
        } else {
            formatted.append('Z');
        }

        return formatted.toString();
    }

    /**
     * Zero pad a number to a specified length
     *
     * @param buffer      buffer to use for padding
     * @param value       the integer value to pad if necessary.
     * @param length      the length of the string we should zero pad
     */
    private static void padInt(StringBuilder buffer, int value, int length) {
        String strValue = Integer.toString(value);
        // Padding only lengthens a value; a value longer than the width is written in full, so
        // year 12345 stays five digits.
        for (int i = length - strValue.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(strValue);
    }

    /**
     * Parse a date from a string ISO-8601 formatted.
     *
     * @param date     The string to parse for the date.
     * @param pos The position to start parsing from, updated to where parsing stopped.
     * @return            The parsed date.
     * @throws ParseException If the date was not properly formatted.
     */
    private static Date parseIso8601(String date, ParsePosition pos) throws ParseException {
        // Both failure branches store the exception here, so the shared ParseException below can
        // report its message.
        Exception fail = null;
        try {
            int offset = pos.getIndex();

            // extract year
            int year = parseDigits(date, offset, offset += 4);
            // Separators are optional, so both "20240102" and "2024-01-02" parse to the same
            // fields.
            if (charMatchesAt(date, offset, '-')) {
                offset += 1;
            }

            // extract month
            int month = parseDigits(date, offset, offset += 2);
            if (charMatchesAt(date, offset, '-')) {
                offset += 1;
            }

            // extract day
            int day = parseDigits(date, offset, offset += 2);
            // default time value
            int hour = 0;
            int minutes = 0;
            int seconds = 0;
            int milliseconds = 0;

            // the time component is optional
            boolean hasT = charMatchesAt(date, offset, 'T');

            if (hasT) {

                // extract hours, minutes, seconds and milliseconds
                hour = parseDigits(date, offset += 1, offset += 2);
                if (charMatchesAt(date, offset, ':')) {
                    offset += 1;
                }

                minutes = parseDigits(date, offset, offset += 2);
                if (charMatchesAt(date, offset, ':')) {
                    offset += 1;
                }

                // second and milliseconds can be optional
                if (date.length() > offset) {
                    char c = date.charAt(offset);
                    if (c != 'Z' && c != '+' && c != '-') {
                        seconds = parseDigits(date, offset, offset += 2);
                        if (charMatchesAt(date, offset, '.')) {
                            // Exactly three digits after the dot are read as milliseconds; more
                            // digits leave the offset on a digit, and the zone check then fails.
                            milliseconds = parseDigits(date, offset + 1, offset += 4);
                        }
                    }
                }
            }

            // extract timezone
            String timezoneId;
            // A zone indicator is required, so a bare date such as "2024-01-02" is rejected.
            if (date.length() <= offset) {
                throw new IllegalArgumentException("No time zone indicator");
            }
            char timezoneIndicator = date.charAt(offset);
            if (timezoneIndicator == '+' || timezoneIndicator == '-') {
                // The whole remainder is taken as the offset, for example "+01:00" gives the id
                // "GMT+01:00".
                String timezoneOffset = date.substring(offset);
                if ("+0000".equals(timezoneOffset) || "+00:00".equals(timezoneOffset)) {
                    timezoneId = "GMT";
                } else {
                    timezoneId = "GMT" + timezoneOffset;
                }
                offset += timezoneOffset.length();
            } else if (timezoneIndicator == 'Z') {
                timezoneId = "GMT";
                offset += 1;
            } else {
                throw new IndexOutOfBoundsException("Invalid time zone indicator " + timezoneIndicator);
            }

            TimeZone timezone = TimeZone.getTimeZone(timezoneId);
            // An unknown id falls back to GMT, so a mismatch between the requested and returned
            // ids, ignoring colons, means the offset was malformed.
            if (!timezone.getID().replace(":", "").equals(timezoneId.replace(":", ""))) {
                throw new IndexOutOfBoundsException();
            }

            Calendar calendar = new GregorianCalendar(timezone);
            // The non-lenient calendar makes getTime() reject out-of-range fields such as month 13
            // with an IllegalArgumentException, caught below.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, seconds);
            calendar.set(Calendar.MILLISECOND, milliseconds);
            // The position is advanced only on success; on failure it keeps its start index and is
            // reported as the error offset.
            pos.setIndex(offset);
            return calendar.getTime();
        } catch (IndexOutOfBoundsException e) {
            fail = e;
        } catch (IllegalArgumentException e) {
            fail = e;
        }
        String input = (date == null) ? null : '\'' + date + '\'';
        throw new ParseException("Failed to parse date [" + input + "]: " + fail.getMessage(), pos.getIndex());
    }

    private static boolean charMatchesAt(String s, int position, char target) {
        return position < s.length() && s.charAt(position) == target;
    }

    /**
     * Parse an integer located between 2 given offsets in a string
     *
     * @param value      The string to parse
     * @param beginIndex The start index for the integer in the string
     * @param endIndex   The end index for the integer in the string
     * @return           The int parsed
     * @throws NumberFormatException if the value is not a number
     */
    private static int parseDigits(String value, int beginIndex, int endIndex) {
        // A NumberFormatException is an IllegalArgumentException, so bad digits end up in the
        // shared ParseException.
        if (beginIndex < 0 || endIndex > value.length() || beginIndex > endIndex) {
            throw new NumberFormatException(value);
        }
        // use negative number to not overflow on long value
        // this way we will overflow only after whole int range
        // plus we don't need additional condition in loop to
        // handle first iteration properly
        int i = beginIndex;
        int result = 0;
        if (i < endIndex) {
            int digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value);
            }
            // The number is built up negatively because the negative int range is larger, so large
            // values do not overflow early.
            result = -digit;
        }

        while (i < endIndex) {
            int digit = Character.digit(value.charAt(i++), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + value);
            }
            result *= 10;
            result -= digit;
        }
        return -result;
    }
}
