/*
 * Maps each app PlaybackEvent to the matching Gemius stream event type. The when has no else
 * branch, so every new PlaybackEvent value needs a case here.
 */
package app.player.analytics

import app.player.PlaybackEvent
import com.gemius.sdk.stream.Player

internal fun PlaybackEvent.toEventType(): Player.EventType = when (this) {
    PlaybackEvent.PLAY -> Player.EventType.PLAY
    PlaybackEvent.PAUSE -> Player.EventType.PAUSE
    PlaybackEvent.STOP -> Player.EventType.STOP
    PlaybackEvent.CLOSE -> Player.EventType.CLOSE
    PlaybackEvent.BUFFER -> Player.EventType.BUFFER
    PlaybackEvent.SEEK -> Player.EventType.SEEK
    PlaybackEvent.COMPLETE -> Player.EventType.COMPLETE
    // The volume and quality changes map to the SDK's shortened names, CHANGE_VOL and CHANGE_QUAL.
    PlaybackEvent.CHANGE_VOLUME -> Player.EventType.CHANGE_VOL
    PlaybackEvent.CHANGE_QUALITY -> Player.EventType.CHANGE_QUAL
}
