/*
 * Drives one PercentageSelector through rising, repeated and falling playback fractions, and
 * checks that a call returns a bucket only when a higher one is newly reached.
 */
package app.mapping2

import app.analytics.event.Percentage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Playback progress reporting: each bucket is sent once, only while progress rises. */
class PercentageSelectorTest {
    @Test
    fun reportsEachRisingBucketOnceAndAgainAfterReset() {
        val selector = PercentageSelector()
        assertNull(selector.updateSelection(0.05f))
        assertEquals(Percentage.PERCENTAGE_10, selector.updateSelection(0.15f))
        assertNull(selector.updateSelection(0.18f))
        // From 0.18 straight to 0.55, a single call returns PERCENTAGE_50, with no PERCENTAGE_30
        // in between.
        assertEquals(Percentage.PERCENTAGE_50, selector.updateSelection(0.55f))
        assertNull(selector.updateSelection(0.35f))
        selector.reset()
        assertEquals(Percentage.PERCENTAGE_30, selector.updateSelection(0.35f))
    }
}
