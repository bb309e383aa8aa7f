/*
 * Tracker that records nothing and reports every bitmap as unpinned.
 */
package app.bitmap

import android.graphics.Bitmap

internal object NoOpBitmapTracker : BitmapTracker {
    override fun onPut(bitmap: Bitmap, pinned: Boolean) = Unit

    override fun isPinned(bitmap: Bitmap): Boolean = false

    override fun onRemoved(bitmap: Bitmap) = Unit
}
