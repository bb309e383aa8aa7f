package app.datetime

/**
 * A time unit, e.g. hours.
 */
enum class TimeUnit2 {
    MILLISECOND,
    SECOND,
    MINUTE,
    HOUR,
    DAY,
    MONTH,
    YEAR,
    /**
     * Declaration order runs from smallest to largest span, except DAY_OF_WEEK, which sits last.
     */
    DAY_OF_WEEK;
}
