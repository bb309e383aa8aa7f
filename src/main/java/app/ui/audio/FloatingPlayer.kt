/*
 * Draws a compact audio player bar by merging two view models' state into one stateless layout.
 * AudioFloatingPlayer collects the article title from the details model and every playback value
 * from the player model, then passes plain values and callbacks to FloatingPlayerContent.
 * FloatingPlayerContent lays out the artwork, close button and title, and hands the transport row
 * to FloatingPlayerControls. Close and expand go back to the details model, while play/pause and
 * mute go to the player model, so the layout functions hold no state of their own.
 */
package app.ui.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioDetailsViewModel
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioPlayerViewModel
import coil.compose.rememberImagePainter
import pl.swipeto.R

@Composable
internal fun AudioFloatingPlayer(
    modifier: Modifier = Modifier,
    audioDetailsViewModel: AudioDetailsViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
) {
    // Each collectAsState subscription recomposes the bar whenever its flow emits, so a change in
    // either the article state or the player state redraws the whole bar.
    val articleState by audioDetailsViewModel.screenState.collectAsState()
    val playerState by audioPlayerViewModel.state.collectAsState()

    FloatingPlayerContent(
        modifier = modifier,
        imageUrl = playerState.imageUrl,
        title = articleState.title,
        currentTime = playerState.currentTimeText,
        duration = playerState.durationText,
        progress = playerState.currentProgress,
        isPlaying = playerState.isPlaying,
        isMuted = playerState.isMuted,
        onPlayPause = audioPlayerViewModel::togglePlayPause,
        onMute = audioPlayerViewModel::onMuteToggled,
        onClose = { audioDetailsViewModel.onClosePlayback() },
        onExpand = audioDetailsViewModel::onExpand,
    )
}

@Composable
internal fun FloatingPlayerContent(
    modifier: Modifier,
    imageUrl: String?,
    title: String,
    currentTime: String,
    duration: String,
    progress: Float,
    isPlaying: Boolean,
    isMuted: Boolean,
    onPlayPause: () -> Unit,
    onMute: () -> Unit,
    onClose: () -> Unit,
    onExpand: () -> Unit,
) {
    // The caller's modifier is applied first, and the height is then derived from the width at
    // 3.55 to 1. For example, a 355 dp wide bar becomes 100 dp tall.
    Box(
        modifier =
            modifier
                .background(color = ColorPalette.darkText)
                .aspectRatio(3.55f),
    ) {
        // This Row is clickable across its full width, so a tap on the artwork, the title or the
        // progress area expands the player. The close, play and mute icons have their own
        // clickable modifiers, which take their taps instead of passing them to expand.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { onExpand() },
        ) {
            // The equal 0.5 weights split the row width evenly between the artwork and the
            // right-hand column. The end padding of 46 dp is more than twice the other sides,
            // which leaves a wider gap before the title.
            Image(
                painter = rememberImagePainter(data = imageUrl),
                contentDescription = "Floating player audio image",
                modifier =
                    Modifier
                        .weight(0.5f)
                        .padding(start = 21.dp, top = 21.dp, end = 46.dp, bottom = 21.dp),
            )
            Column(
                modifier =
                    Modifier
                        .weight(0.5f)
                        .fillMaxWidth(),
            ) {
                // The clickable modifier comes before the padding and the size, so the touch area
                // covers the 20 dp padding plus the icon. That makes a 32 by 32 dp target around
                // an icon that is drawn at 12 by 12 dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close floating player",
                    modifier =
                        Modifier
                            .clickable { onClose() }
                            .align(Alignment.End)
                            .padding(top = 20.dp, end = 20.dp)
                            .width(12.dp)
                            .height(12.dp),
                )
                // The title takes at most three quarters of the column width and one line. A
                // longer title is cut off with an ellipsis rather than pushing the controls down.
                Text(
                    text = title,
                    modifier =
                        Modifier
                            .padding(start = 12.dp)
                            .fillMaxWidth(0.75f),
                    color = ColorPalette.darkBlue,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                FloatingPlayerControls(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.Start),
                    currentTime = currentTime,
                    duration = duration,
                    progress = progress,
                    isPlaying = isPlaying,
                    isMuted = isMuted,
                    onPlayPause = onPlayPause,
                    onMute = onMute,
                )
            }
        }
    }
}

@Composable
internal fun FloatingPlayerControls(
    modifier: Modifier = Modifier,
    currentTime: String,
    duration: String,
    progress: Float,
    isPlaying: Boolean,
    isMuted: Boolean,
    onPlayPause: () -> Unit,
    onMute: () -> Unit,
) {
    // The row is fixed at 44 dp tall. The weights 0.25, 0.5 and 0.25 split its width, so a 160 dp
    // row gives 40 dp to each icon and 80 dp to the progress column.
    Row(
        modifier =
            modifier.height(44.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The icon shows pause while isPlaying is true and play otherwise. Because the clickable
        // modifier is outermost, the tap target spans the whole quarter-width slot, while
        // wrapContentSize centres the icon at its natural size.
        Image(
            painter =
                if (isPlaying) painterResource(id = R.drawable.tvp_player_ic_pause)
                else painterResource(id = R.drawable.ic_floating_play),
            contentDescription = "Floating player play icon",
            modifier =
                Modifier
                    .clickable { onPlayPause() }
                    .weight(0.25f)
                    .wrapContentSize()
                    .align(Alignment.CenterVertically),
        )

        Column(
            modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .weight(0.5f),
        ) {
            // The progress value fills that fraction of the 2 dp track, so 0.5f fills half of it.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier.height(2.dp),
                color = ColorPalette.white,
            )

            // SpaceBetween pins the current time to the left edge and the duration to the right
            // edge, under the two ends of the progress bar.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = currentTime,
                    color = ColorPalette.white,
                    fontSize = 8.sp,
                )
                Text(
                    text = duration,
                    color = ColorPalette.white,
                    fontSize = 8.sp,
                )
            }
        }

        // The muted icon is shown while isMuted is true. Its tap target spans its quarter slot in
        // the same way as the play icon.
        Image(
            painter =
                if (isMuted) painterResource(id = R.drawable.ic_mute_small)
                else painterResource(id = R.drawable.tvp_player_ic_sound_swipe_to),
            contentDescription = "Sound",
            modifier =
                Modifier
                    .clickable { onMute() }
                    .weight(0.25f)
                    .wrapContentSize()
                    .align(Alignment.CenterVertically),
        )
    }
}
