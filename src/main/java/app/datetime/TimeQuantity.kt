/*
 * Orders a time quantity against a DateValue by comparing both values in milliseconds.
 */
package app.datetime

abstract class TimeQuantity: Comparable<DateValue> {
    override fun compareTo(other: DateValue): Int {
        val baseUnit = TimeUnit2.MILLISECOND
        return this.valueIn(baseUnit).compareTo(other.valueIn(baseUnit))
    }

    abstract fun valueIn(unit: TimeUnit2): Long
}
