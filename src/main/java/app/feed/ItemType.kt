/*
 * The three content kinds an item can be: audio, news, video.
 */
package app.feed

enum class ItemType {
    AUDIO,
    NEWS,
    VIDEO
}
