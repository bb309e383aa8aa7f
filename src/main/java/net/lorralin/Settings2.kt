/*
 * Holds up to ten integer settings by id, with a bitmask recording which ids have been assigned so
 * that the getters can fall back to a default for unset ones. set writes a value together with its
 * bit, and merge copies only the ids that are set in another instance.
 */
package net.lorralin

internal class Settings2 {
    /**
     * Bit n is set once id n has been assigned; size() counts these bits.
     */
    private var presentFlags: Int = 0
    internal val values: IntArray = IntArray(SettingsDefaults.COUNT)

    fun valueAt(index: Int): Int = values[index]

    /** Returns the number of values that are set. */
    fun size(): Int = Integer.bitCount(presentFlags)

    /**
     * Each flag constant equals 1 shl its index (here 2 for index 1), so the getter tests the same
     * bit that set writes. When the bit is unset, this getter returns -1.
     */
    fun headerTableSize(): Int = if ((presentFlags and SettingsDefaults.FLAG_HEADER_TABLE_SIZE) != 0) values[SettingsDefaults.HEADER_TABLE_SIZE] else SettingsDefaults.DEFAULT_HEADER_TABLE_SIZE

    fun maxFrameSize(): Int = if ((presentFlags and SettingsDefaults.FLAG_MAX_FRAME_SIZE) != 0) values[SettingsDefaults.MAX_FRAME_SIZE] else SettingsDefaults.DEFAULT_MAX_FRAME_SIZE

    fun maxConcurrentStreams(): Int =
        if ((presentFlags and SettingsDefaults.FLAG_MAX_CONCURRENT_STREAMS) != 0) values[SettingsDefaults.MAX_CONCURRENT_STREAMS] else SettingsDefaults.DEFAULT_MAX_CONCURRENT_STREAMS

    /**
     * The caller supplies the fallback because this setting has no constant default.
     */
    fun initialWindowSize(defaultValue: Int): Int =
        if ((presentFlags and SettingsDefaults.FLAG_INITIAL_WINDOW_SIZE) != 0) values[SettingsDefaults.INITIAL_WINDOW_SIZE] else defaultValue

    /** Returns true if a value has been assigned for `id`.  */
    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return presentFlags and bit != 0
    }

    /** Copies every value that is set in `other` into this. */
    fun merge(other: Settings2) {
        // For ids set in other, its values overwrite this instance's values; ids unset in other
        // keep their current values.
        for (i in 0 until SettingsDefaults.COUNT) {
            if (!other.isSet(i)) continue
            set(i, other.valueAt(i))
        }
    }

    operator fun set(id: Int, value: Int): Settings2 = apply {
        // Ids outside 0..9, including negative ones, are silently ignored, so no bit above bit 9
        // is ever set.
        if (id in values.indices) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
    }

    private object SettingsDefaults {
        const val COUNT = 10
        const val FLAG_HEADER_TABLE_SIZE = 2
        const val HEADER_TABLE_SIZE = 1
        const val FLAG_MAX_FRAME_SIZE = 128
        const val MAX_FRAME_SIZE = 7
        const val DEFAULT_MAX_FRAME_SIZE = 0xffff
        const val FLAG_MAX_CONCURRENT_STREAMS = 16
        const val MAX_CONCURRENT_STREAMS = 4
        const val DEFAULT_MAX_CONCURRENT_STREAMS: Int = Int.MAX_VALUE
        const val FLAG_INITIAL_WINDOW_SIZE = 32
        const val INITIAL_WINDOW_SIZE = 5
        const val DEFAULT_HEADER_TABLE_SIZE = -1
    }
}
