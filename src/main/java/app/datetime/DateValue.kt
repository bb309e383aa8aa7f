/*
 * Wraps a Date as a TimeQuantity. Its unit values come from TimeComponents built over the date's
 * epoch millis, and one companion Calendar, shared by all instances, is reset to this date each
 * time it is used.
 */
package app.datetime

import java.util.Calendar
import java.util.Date

class DateValue(val date: Date = Date()): TimeQuantity() {
    // Reuses one shared Calendar instance, set to this date on each call
    fun currentCalendar(): Calendar {
        calendar.time = date
        return calendar
    }

    companion object {
        val calendar: Calendar = Calendar.getInstance()
    }

    fun toDateParts(): TimeComponents {
        return TimeComponents(
            date = date,
            calendar = currentCalendar()
        )
    }

    /**
     * Takes milliseconds since the epoch, as Date does.
     */
    constructor(millis: Long): this(Date(millis))


    override fun valueIn(unit: TimeUnit2): Long {
        return toDateParts().valueIn(unit)
    }
}
