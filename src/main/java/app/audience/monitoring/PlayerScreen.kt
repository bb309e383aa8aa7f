/*
 * Renders a player view inside Compose and wires its buttons and error layer to a playback view
 * model. PlayerContent keeps the controller for the composition's life and attaches the inflated
 * player view to it on every binding update. A disposable effect detaches the view when the
 * content leaves. Errors flow from the view model's errors LiveData through one observer into the
 * view's error layer, whose retry button asks the view model to reload its source.
 */
package app.audience.monitoring

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Observer

import co.dalmelor.tvpteen.android.databinding.FDemoPlayerBinding
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel

import com.google.android.exoplayer2.PlaybackException as PlaybackError

import pl.swipeto.R
import pl.zalsavan.player.client.ui.widget.player.SwipeToPlayerView
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel

@Composable
fun PlayerContent(
    playbackViewModel: DefaultPlaybackViewModel,
    onOptions: () -> Unit,
    onFullscreen: () -> Unit = {},
    onClose: () -> Unit = {},
    onRotate: () -> Unit = {},
) {
    // Remembered so recompositions keep the controller read first, even if the view model's player
    // property later changes.
    val playbackController = remember { playbackViewModel.player }
    // Holds the error observer currently registered by this content.
    val errorObserver = remember { arrayOfNulls<Observer<PlaybackError?>>(1) }
    // A constant key means the effect starts once, and its result is disposed only when the
    // content leaves composition, which detaches the view.
    DisposableEffect(true) {
        PlaybackReleaseObserver(playbackController)
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    Column {
        AndroidViewBinding(FDemoPlayerBinding::inflate) {
            // Runs on each update: binds the player view, its buttons and the error observer
            val view = root.findViewById<SwipeToPlayerView>(R.id.playerView)!!
            playbackController.attachPlayerViewPublic(view)
            view.fullscreenBtnClickListener = View.OnClickListener { onFullscreen.invoke() }
            view.volumeBtnClickListener = View.OnClickListener {
                playbackViewModel.player.toggleMute()
                // Reads the muted state after toggling, so true shows the mute icon while false or
                // null shows the sound icon.
                val imageResId = if (playbackViewModel.player.getMutedState().value == true) {
                    R.drawable.ic_mute_small_inset
                } else R.drawable.tvp_player_ic_sound_swipe_to
                val imageView =
                    view.findViewById<FrameLayout>(R.id.player_volume_container)!!.findViewById<ImageButton>(
                        R.id.player_volume_unmute
                    )!!
                imageView.setImageResource(imageResId)
            }
            view.settingsBtnClickListener = View.OnClickListener { onOptions.invoke() }
            view.rotateBtnClickListener = View.OnClickListener { onRotate.invoke() }
            view.closeBtnClickListener = View.OnClickListener { onClose.invoke() }
            // Each run replaces the previous observer, so only one stays registered.
            errorObserver[0]?.let { playbackViewModel.errors.removeObserver(it) }
            errorObserver[0] = buildErrorObserver(view, playbackViewModel)
            // Tied to the composition's lifecycle owner, so delivery also stops when that owner is
            // destroyed.
            playbackViewModel.errors.observe(lifecycleOwner, errorObserver[0]!!)
        }
    }
}

private fun buildErrorObserver(
    view: SwipeToPlayerView,
    viewmodel: PlaybackViewmodel
): Observer<PlaybackError?> {
    return Observer { updateErrorLayer(view, viewmodel, it) }
}

private fun updateErrorLayer(
    playerView: SwipeToPlayerView,
    playbackViewModel: PlaybackViewmodel,
    t: PlaybackError?
) {
    if (t != null) {
        // Any non-null error shows the layer with a retry action; null hides it.
        playerView.errorLayer.show(retryClickListener(playbackViewModel))
    } else {
        playerView.errorLayer.hide()
    }
}

private fun retryClickListener(viewmodel: PlaybackViewmodel): View.OnClickListener {
    return View.OnClickListener { onRetryClick(viewmodel, it) }
}

private fun onRetryClick(playbackViewModel: PlaybackViewmodel, view: View) {
    // The clicked view is ignored; retry only reloads the source.
    playbackViewModel.reloadSource()
}
