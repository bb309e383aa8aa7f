/*
 * Builds a SimpleDateFormat for a pattern in the device's default locale, with a new instance on
 * every call.
 */
package app.datetime

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormats {
    companion object {
        fun create(dateFormat: String): SimpleDateFormat {
            return SimpleDateFormat(dateFormat, Locale.getDefault())
        }
    }
}
