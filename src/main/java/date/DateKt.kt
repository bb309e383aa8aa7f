/*
 * Nullable epoch-millisecond timestamp to calendar year, using the default time zone, null passing
 * through.
 */
package date

import java.util.Calendar
import java.util.Date

fun Long?.getYear(): Long? {
    val timestamp = this
    if (timestamp == null) return null
    val calendar = Calendar.getInstance()
    calendar.setTime(Date(timestamp))
    val year = calendar.get(Calendar.YEAR).toLong()
    return year
}
