/*
 * Turns a date's epoch millis into whole counts of larger units by chained integer division. Each
 * unit divides the one below it, and months use the number of days in the calendar's current
 * month.
 */
package app.datetime

import java.util.Calendar
import java.util.Date

class TimeComponents(
    val date: Date,
    val calendar: Calendar
) {
    fun millis() = date.time

    fun seconds(): Long {
        return millis() / 1000
    }

    fun minutes(): Long {
        return seconds() / 60
    }

    fun hours(): Long {
        return minutes() / 60
    }

    fun days(): Long {
        return hours() / 24
    }

    fun months(): Long {
        // Not exact because months have different lengths
        return days() / calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun years(): Long {
        // Not exact because months have different lengths
        return months() / 12
    }

    fun valueIn(unit: TimeUnit2): Long {
        return when(unit) {
            TimeUnit2.MILLISECOND -> this.millis()
            TimeUnit2.SECOND -> this.seconds()
            TimeUnit2.MINUTE -> this.minutes()
            TimeUnit2.HOUR -> this.hours()
            TimeUnit2.DAY -> this.days()
            TimeUnit2.MONTH -> this.months()
            TimeUnit2.YEAR -> this.years()
            // DAY_OF_WEEK has no count here, so it always gives 0.
            TimeUnit2.DAY_OF_WEEK -> 0L
        }
    }
}
