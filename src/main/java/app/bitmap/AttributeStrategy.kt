/*
 * Pools bitmaps in a KeyedCache keyed by exact width, height and config, so get returns only a
 * bitmap that matches all three. removeLast uses the cache's own takeLast order.
 */
package app.bitmap

import android.graphics.Bitmap
import collection.KeyedCache

/**
 * A [BitmapStrategy] that groups [Bitmap]s of the same width, height and config together.
 */
internal class AttributeStrategy : BitmapStrategy {
    private val cache = KeyedCache<Key, Bitmap>()

    /**
     * describe reuses this format; for example, 100, 50 and ARGB_8888 give "[100 x 50],
     * ARGB_8888".
     */
    override fun buildKey(width: Int, height: Int, config: Bitmap.Config): String {
        return "[$width x $height], $config"
    }

    override fun put(bitmap: Bitmap) {
        cache.add(Key(bitmap.width, bitmap.height, bitmap.config), bitmap)
    }

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        return cache.take(Key(width, height, config))
    }

    override fun describe(bitmap: Bitmap): String = buildKey(bitmap.width, bitmap.height, bitmap.config)

    override fun removeLast(): Bitmap? = cache.takeLast()

    override fun toString(): String {
        return "AttributeStrategy: entries=$cache"
    }

    data class Key(val width: Int, val height: Int, val config: Bitmap.Config)
}
