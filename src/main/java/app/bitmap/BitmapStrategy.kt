package app.bitmap

import android.graphics.Bitmap
import android.os.Build

/**
 * Stores [Bitmap]s and looks them up again by their dimensions and config.
 */
internal interface BitmapStrategy {
    fun put(bitmap: Bitmap)

    /**
     * Returns null when no stored bitmap matches.
     */
    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap?

    fun buildKey(width: Int, height: Int, config: Bitmap.Config): String

    /**
     * Return the key to use for the given [Bitmap].
     */
    fun describe(bitmap: Bitmap): String

    fun removeLast(): Bitmap?

    /**
     * Factory to initialize an appropriate strategy for the current API level.
     */
    companion object StrategyFactory {
        fun create(): BitmapStrategy {
            // KitKat and later use SizeConfigStrategy; older releases fall back to
            // AttributeStrategy's exact-match keys.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) SizeConfigStrategy() else AttributeStrategy()
        }
    }
}
