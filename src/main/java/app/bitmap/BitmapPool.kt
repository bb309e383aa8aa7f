package app.bitmap

import android.graphics.Bitmap

/**
 * A pool for re-using [Bitmap]s to create new [Bitmap].
 */
interface BitmapPool {
    /**
     * Stores the given [Bitmap] in the pool if possible.
     *
     * You **must not** reuse, modify or recycle the bitmap in any way once you have
     * passed it to this method.
     *
     * @param bitmap The [Bitmap] to store.
     */
    fun put(bitmap: Bitmap)

    /**
     * Returns a non-null [Bitmap].
     *
     * @param width  The width of the desired bitmap in pixels.
     * @param height The height of the desired bitmap in pixels.
     * @param config The desired bitmap configuration.
     */
    operator fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap

    /**
     * Creates a new [Bitmap].
     *
     * @param width  The width of the desired bitmap in pixels.
     * @param height The height of the desired bitmap in pixels.
     * @param config The desired bitmap configuration.
     */
    fun create(width: Int, height: Int, config: Bitmap.Config): Bitmap

    /**
     * Clears part or the entire memory. Clients should call this method
     * from application callbacks such as
     * [android.content.ComponentCallbacks2.onTrimMemory] or
     * [android.content.ComponentCallbacks2.onLowMemory].
     *
     * @param level The reason the memory was cleared.
     */
    fun trimMemory(level: Int)
}
