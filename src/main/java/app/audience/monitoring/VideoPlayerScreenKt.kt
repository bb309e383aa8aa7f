/*
 * Shows a player layout inside Compose and attaches the shared player and its control view to it.
 * It sends close, mute and expand taps to the two view models. It also shows or hides an error
 * layer with a retry action, driven by the errors LiveData. One remembered observer slot is shared
 * by the update block and the dispose handler. Each update swaps in a fresh observer, and leaving
 * composition removes the last one and detaches the player view.
 */
package app.audience.monitoring

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.PlaybackException as PlaybackError
import co.dalmelor.tvpteen.android.databinding.FDemoMinTabletPlayerBinding
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import co.dalmelor.tvpteen.android.ui.details.video.viewmodel.VideoDetailsViewModel
import pl.swipeto.R
import pl.zalsavan.player.client.ui.widget.player.SwipeToPlayerView
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel

@Composable
fun PlayerScreen(modifier: Modifier, videoDetailsViewModel: VideoDetailsViewModel, playbackViewModel: DefaultPlaybackViewModel) {

    // Remembered, so attach and detach calls on every recomposition reach the same player object.
    val player = remember { playbackViewModel.player }

    // Holds the error observer currently registered by this screen.
    val errorObserver = remember { arrayOfNulls<Observer<PlaybackError?>>(1) }

    // Each new uiState value recomposes the screen, which runs the update block again with the new
    // title.
    val state = playbackViewModel.uiState.collectAsState()

    // The key never changes, so the effect starts once and onDispose runs only when the screen
    // leaves composition.
    DisposableEffect(true) {
        onDispose {
            player.detachPlayerView()
            // Removing the observer stops error callbacks from reaching a view that is gone;
            // clearing the slot keeps a later removal from repeating.
            errorObserver[0]?.let { playbackViewModel.errors.removeObserver(it) }
            errorObserver[0] = null
        }
    }

    // LiveData drops observers tied to this owner once the owner is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The update lambda runs after inflation and again on each recomposition, so every step
        // inside must tolerate repeats: listeners are replaced and attach calls repeat.
        AndroidViewBinding(FDemoMinTabletPlayerBinding::inflate) {
            // The non-null assertion throws at runtime if the layout has no view with this id.
            root.findViewById<TextView>(R.id.title)!!.text = state.value.title

            val swipeToPlayerView = root.findViewById<SwipeToPlayerView>(R.id.playerView)!!
            player.attachPlayerViewPublic(swipeToPlayerView)
            player.attachControlView(playerControlView)
            playerControlView.findViewById<View>(R.id.player_close_container)!!.setOnClickListener {
                videoDetailsViewModel.close()
            }
            playerControlView.findViewById<View>(R.id.player_volume_container)!!.setOnClickListener {
                // The icon is chosen after the toggle, so a now-muted player shows ic_mute and an
                // unmuted one shows ic_unmute.
                playbackViewModel.player.toggleMute()
                this.playerControlView
                    .findViewById<FrameLayout>(R.id.player_volume_container)!!
                    .findViewById<ImageButton>(R.id.player_volume_unmute)!!
                    .setImageResource(
                        if(playbackViewModel.player.getMutedState().value)
                            R.drawable.ic_mute
                        else
                            R.drawable.ic_unmute
                    )
            }

            // Taps on the root that no child view handles expand the details.
            root.setOnClickListener {
                videoDetailsViewModel.expand()
            }
            // Called on every update; the previous observer is removed before the new one is
            // registered.
            errorObserver[0]?.let { playbackViewModel.errors.removeObserver(it) }
            errorObserver[0] = createPlaybackErrorObserver(swipeToPlayerView, playbackViewModel)
            playbackViewModel.errors.observe(lifecycleOwner, errorObserver[0]!!)
        }
    }
}

/**
 * A new observer is built on each update so it captures the current player view.
 */
private fun createPlaybackErrorObserver(view: SwipeToPlayerView, viewmodel: PlaybackViewmodel): Observer<PlaybackError?> =
    Observer { showPlaybackError(view, viewmodel, it) }

/**
 * A non-null error shows the error layer with a retry listener; a null value hides the layer.
 */
private fun showPlaybackError(playerView: SwipeToPlayerView, playbackViewModel: PlaybackViewmodel, error: PlaybackError?) {
    if (error != null) {
        playerView.errorLayer.show(createRetryClickListener(playbackViewModel))
    } else {
        playerView.errorLayer.hide()
    }
}

private fun createRetryClickListener(playbackViewModel: PlaybackViewmodel): View.OnClickListener =
    View.OnClickListener { retryPlayback(playbackViewModel, it) }

/**
 * Retry reloads the current source through the view model.
 */
private fun retryPlayback(playbackViewModel: PlaybackViewmodel, view: View) {
    playbackViewModel.reloadSource()
}
