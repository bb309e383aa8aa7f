package app.bitmap

import android.graphics.Bitmap

/**
 * Tracks [Bitmap]s for a bitmap pool.
 */
internal interface BitmapTracker {
    fun onPut(bitmap: Bitmap, pinned: Boolean)

    /**
     * NoOpBitmapTracker always returns false here, whatever pinned was given.
     */
    fun isPinned(bitmap: Bitmap): Boolean

    fun onRemoved(bitmap: Bitmap)
}
