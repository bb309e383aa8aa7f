/*
 * Start position and autoplay flag; the shared default enables autoplay.
 */
package app.media

data class LoadOptions(
    val positionMs: Long,
    val autoPlay: Boolean
) {
    companion object {
        val default = LoadOptions(
            -Long.MAX_VALUE,
            true
        )
    }
}
