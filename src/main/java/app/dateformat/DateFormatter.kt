/*
 * Builds a formatter once from the pattern through DateFormats.create and applies it to the
 * wrapped date of each DateValue.
 */
package app.dateformat

import app.datetime.DateFormats
import app.datetime.DateValue

class DateFormatter(format: String) {
    private val formatter = DateFormats.create(format)
    fun format(date: DateValue): String = formatter.format(date.date)
}
