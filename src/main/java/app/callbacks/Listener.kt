/*
 * Declares callbacks for playback events such as buffering, pause, seek and stop, and each one
 * receives the StreamInfo of the affected stream.
 */
package app.callbacks

import app.media.StreamInfo

interface Listener {

    fun onBuffering(streamInfo: StreamInfo)

    fun onPlay(streamInfo: StreamInfo)

    fun onStart(streamInfo: StreamInfo)

    fun onPause(streamInfo: StreamInfo)

    fun onComplete(streamInfo: StreamInfo)

    fun onSeek(streamInfo: StreamInfo)

    fun onStop(streamInfo: StreamInfo)

}
