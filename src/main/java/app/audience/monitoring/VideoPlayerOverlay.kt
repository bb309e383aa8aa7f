/*
 * Shows a compact video player inside Compose by inflating an XML binding and filling it from the
 * playback view model's player and UI state. Each update attaches the remembered player to the
 * inflated views and wires close, mute and expand clicks to the two view models. Player errors
 * reach a LiveData observer kept in a remembered list, which shows or hides the player view's
 * error layer and offers a retry that reloads the source. When the overlay leaves composition, the
 * player view is detached and every stored observer is removed.
 */
package app.audience.monitoring

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Observer
import co.dalmelor.tvpteen.android.databinding.FDemoMinPlayerBinding
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import co.dalmelor.tvpteen.android.ui.details.video.viewmodel.VideoDetailsViewModel
import com.google.android.exoplayer2.PlaybackException as PlayerError
import pl.zalsavan.player.client.ui.widget.player.SwipeToPlayerView
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel

@Composable
fun VideoPlayerOverlay(
    modifier: Modifier,
    videoDetailsViewModel: VideoDetailsViewModel,
    playbackViewModel: DefaultPlaybackViewModel
) {
    // remember keeps the player read at first composition, so later attach and detach calls all
    // act on that same object.
    val playbackController = remember { playbackViewModel.player }
    // Holds exactly the observers registered on errors so onDispose can remove them; being
    // remembered, it survives recomposition and serves as the register-once flag.
    val errorObservers = remember { mutableListOf<Observer<PlayerError?>>() }
    val uiState by playbackViewModel.uiState.collectAsState()
    // A constant key runs the effect once per entry into composition, so cleanup happens only when
    // the overlay is removed.
    DisposableEffect(true) {
        onDispose {
            playbackController.detachPlayerView()
            // Removing before clearing stops an observer that captured the old player view from
            // reacting to later errors.
            errorObservers.forEach { playbackViewModel.errors.removeObserver(it) }
            errorObservers.clear()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    Column(modifier = modifier) {
        AndroidViewBinding(
            factory = FDemoMinPlayerBinding::inflate,
        ) {
            // This update block reruns on every recomposition that reads uiState, so the view
            // attachment and the click listeners below are applied again each time.
            root.findViewById<TextView>(pl.swipeto.R.id.title)!!.text = uiState.title
            val playerView = root.findViewById<SwipeToPlayerView>(pl.swipeto.R.id.playerView)!!
            playbackController.attachPlayerViewPublic(playerView)
            playbackController.attachControlView(playerControlView)
            playerControlView.findViewById<View>(pl.swipeto.R.id.player_close_container)!!.setOnClickListener {
                videoDetailsViewModel.close()
            }
            playerControlView.findViewById<View>(pl.swipeto.R.id.player_volume_container)!!.setOnClickListener {
                playbackViewModel.player.toggleMute()
                // Refresh the volume icon to match the new mute state
                playerControlView.findViewById<FrameLayout>(pl.swipeto.R.id.player_volume_container)!!
                    .also {
                        // The muted state is read after the toggle, so true selects ic_mute and
                        // false selects ic_unmute.
                        it.findViewById<ImageButton>(pl.swipeto.R.id.player_volume_unmute)!!.setImageResource(
                            if (playbackViewModel.player.getMutedState().value)
                                pl.swipeto.R.drawable.ic_mute
                            else pl.swipeto.R.drawable.ic_unmute
                        )
                    }
            }
            root.setOnClickListener { videoDetailsViewModel.expand() }
            // A single observer is registered per composition entry; it shows or hides the error layer.
            if (errorObservers.isEmpty()) {
                errorObservers += playerErrorObserver(playerView, playbackViewModel)
                // LiveData delivers to this observer only while the lifecycle owner is at least
                // started and drops it when the owner is destroyed.
                playbackViewModel.errors
                    .observe(lifecycleOwner, errorObservers.first())
            }
        }
    }

}

/**
 * Only forwards to createErrorObserver, so each call yields a fresh observer.
 */
fun playerErrorObserver(playerView: SwipeToPlayerView, playbackViewModel: PlaybackViewmodel) =
    createErrorObserver(playerView, playbackViewModel)

fun createErrorObserver(playerView: SwipeToPlayerView, playbackViewModel: PlaybackViewmodel) =
    Observer<PlayerError?> { error ->
        onPlayerErrorChanged(playerView, playbackViewModel, error)
    }

fun onPlayerErrorChanged(
    playerView: SwipeToPlayerView,
    playbackViewModel: PlaybackViewmodel,
    error: PlayerError?
) {
    // Any non-null error shows the layer with a retry listener built anew for each emission; null
    // hides it.
    if (error != null) {
        playerView.errorLayer.show(createRetryListener(playbackViewModel))
    } else {
        playerView.errorLayer.hide()
    }
}

fun createRetryListener(playbackViewModel: PlaybackViewmodel) =
    View.OnClickListener { onRetryClicked(playbackViewModel, it) }

/**
 * The clicked view is ignored; retry only asks the view model to reload the current source.
 */
fun onRetryClicked(playbackViewModel: PlaybackViewmodel, view: View) {
    playbackViewModel.reloadSource()
}
