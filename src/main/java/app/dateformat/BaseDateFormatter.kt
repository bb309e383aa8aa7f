/*
 * Base class that gives subclasses one helper to format a date value with a pattern string,
 * building a new DateFormatter on each call.
 */
package app.dateformat

import app.datetime.DateValue

internal abstract class BaseDateFormatter {
    fun formatWith(value: DateValue, format: String): String {
        return DateFormatter(format).format(value)
    }
}
