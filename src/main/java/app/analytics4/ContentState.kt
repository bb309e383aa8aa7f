package app.analytics4

import app.content.Editor

/**
 * Position and duration stay null until the playback values are known.
 */
sealed class ContentState{
    abstract val playbackInfo:Editor
    abstract val position:Int?
    abstract val duration:Int?
    abstract val isPlaying:Boolean
    abstract val isBuffering:Boolean
}
