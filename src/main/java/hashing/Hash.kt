package hashing

/** The app's hash of a download's key. */
object Hash {
    /**
     * String.hashCode is the same on every run and device, but distinct keys can collide.
     */
    fun of(value: String): Int = value.hashCode()
}
