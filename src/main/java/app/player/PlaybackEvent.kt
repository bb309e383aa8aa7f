/*
 * Names the player actions and state changes a playback event can be.
 */
package app.player

enum class PlaybackEvent {
    PLAY,
    PAUSE,
    STOP,
    CLOSE,
    BUFFER,
    SEEK,
    COMPLETE,
    CHANGE_VOLUME,
    CHANGE_QUALITY,
}
