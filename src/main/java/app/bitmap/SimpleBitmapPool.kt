package app.bitmap

import android.graphics.Bitmap
import util.BitmapUtils

/**
 * A [BitmapPool] that keeps nothing and creates a new [Bitmap] for every request.
 *
 * <p class="note"><strong> Note:</strong> A [SimpleBitmapPool] can not handle hardware
 * bitmaps, and will throw IllegalArgumentException in
 * [create] if the config is
 * [android.graphics.Bitmap.Config.HARDWARE].
 */
class SimpleBitmapPool : BitmapPool {
    /** Recycles the bitmap instead of storing it.  */
    override fun put(bitmap: Bitmap) = bitmap.recycle()

    /**
     * Returns a non-null [Bitmap].
     *
     * @param width  The width of the desired bitmap in pixels.
     * @param height The height of the desired bitmap in pixels.
     * @param config The desired bitmap configuration.
     */
    override operator fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap = create(width, height, config)

    /**
     * Creates a new [Bitmap].
     *
     * @param width  The width of the desired bitmap in pixels.
     * @param height The height of the desired bitmap in pixels.
     * @param config The desired bitmap configuration.
     */
    override fun create(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        // This runs before allocation, so a hardware config fails with IllegalArgumentException
        // and never reaches createBitmap.
        checkConfig(config)
        // This createBitmap overload returns a mutable bitmap and throws IllegalArgumentException
        // for zero or negative width or height.
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Public, so callers can run the same hardware check without allocating.
     */
    fun checkConfig(config: Bitmap.Config) {
        require(!BitmapUtils.isHardware(config)) { "Cannot create a mutable hardware bitmap." }
    }

    /** Does nothing.  */
    override fun trimMemory(level: Int) = Unit
}
