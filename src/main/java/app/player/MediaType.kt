/*
 * Distinguishes video from audio programs in program event data.
 */
package app.player

enum class MediaType {
    VIDEO,
    AUDIO,
}
