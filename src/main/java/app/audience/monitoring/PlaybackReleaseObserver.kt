/*
 * Detaches the controller's player view when the owning Compose disposable effect is disposed.
 */
package app.audience.monitoring

import androidx.compose.runtime.DisposableEffectResult

import app.playback2.PlaybackController

class PlaybackReleaseObserver
constructor(private val controller: PlaybackController) : DisposableEffectResult {

    override fun dispose() {
        controller.detachPlayerView()
    }
}
