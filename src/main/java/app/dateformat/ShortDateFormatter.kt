/*
 * Formats epoch milliseconds as a two-digit day, a two-digit month and a four-digit year,
 * separated by dashes.
 */
package app.dateformat

import app.datetime.DateValue

internal object ShortDateFormatter : BaseDateFormatter() {

    fun formatDayMonthYear(timeMillis: Long): String =
        formatWith(DateValue(timeMillis), "dd-MM-yyyy")
}
