package app.mapping2

import app.analytics.event.Percentage

class PercentageSelector {
    private var selectedPercentage: Percentage? = null

    /**
     * Returns a bucket only when it rises above the last one sent; repeats or drops return null so
     * nothing is sent.
     */
    fun updateSelection(percentage: Float): Percentage? {
        var newSelection: Percentage? = percentageFor(percentage)
        // tu juz mamy w selectedPercentage aktualna wartosc. Jesli percentage sie nie zmienil od
        // ostatniej aktualizacji, to oddajemy null, ktory spowoduje, ze nic sie nie wysle.
        // Ale jesli zdarzylo sie, ze percentage zmalal, to aktualnie selectedPercentage
        // pozostaje wysokie i nie zmieniamy selekcji
        if (newSelection != selectedPercentage && priorityOf(newSelection) > priorityOf(selectedPercentage)) {
            selectedPercentage = newSelection
        } else {
            newSelection = null
        }
        return newSelection
    }

    /**
     * No selection counts as priority 0, so any real bucket outranks it.
     */
    private fun priorityOf(percentage: Percentage?): UInt {
        return percentage?.percentage?.toUInt() ?: 0u
    }

    /**
     * Ranges share their edges and the first match wins, so 0.2 gives PERCENTAGE_10; values below
     * 0.1 give null.
     */
    private fun percentageFor(percentage: Float): Percentage? = when(percentage) {
        in 0.1F..0.2F -> Percentage.PERCENTAGE_10
        in 0.2f..0.3f -> Percentage.PERCENTAGE_20
        in 0.3F..0.4F -> Percentage.PERCENTAGE_30
        in 0.4F..0.5F -> Percentage.PERCENTAGE_40
        in 0.5F..0.6F -> Percentage.PERCENTAGE_50
        in 0.6F..0.7F -> Percentage.PERCENTAGE_60
        in 0.7F..0.8F -> Percentage.PERCENTAGE_70
        in 0.8F..0.9F -> Percentage.PERCENTAGE_80
        in 0.9F..1.0F -> Percentage.PERCENTAGE_90
        else -> null
    }

    /**
     * Call this to let the buckets be reported again from the start, for example for a new item.
     */
    fun reset() {
        selectedPercentage = null
    }
}
