/*
 * Draws an audio player card with a cover image, play/pause and elapsed time at bottom left, mute,
 * duration and options at bottom right, and a progress bar along the bottom edge. AudioPlayerBar
 * reads the view model's state flow and feeds it into the stateless PlayerContent. PlayerContent
 * sends taps and drags back to the view model, or to the caller's options callback.
 */
package app.ui.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioPlayerViewModel
import coil.compose.rememberImagePainter
import pl.swipeto.R

/**
 * Every value shown arrives as a parameter, and every tap or drag is only reported through a
 * callback, so the screen changes only when the caller passes new values in.
 */
@Composable
fun PlayerContent(
    imageUrl: String?,
    currentTime: String,
    duration: String,
    currentProgress: Float,
    playing: Boolean,
    onPlayPause: () -> Unit,
    onMute: () -> Unit,
    muted: Boolean,
    onOptions: () -> Unit,
    onDrag: (Float) -> Unit
) {
    // Width follows the parent and height is width divided by 1.77, so a 360dp wide box is about
    // 203dp tall; every other child is placed over this area by alignment.
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.77f)) {
        // Coil loads imageUrl asynchronously, and the image fills the whole box behind the
        // controls.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = rememberImagePainter(imageUrl),
            contentDescription = "Audio material Logo"
        )

        Row(modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(start = 10.dp, bottom = 15.dp)) {

            // Padding comes before clickable and background here, so the 10dp gap before the time
            // label neither reacts to taps nor gets the background color.
            Image(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .height(24.dp)
                    .clickable { onPlayPause() }
                    .background(MaterialTheme.colors.onSurface),
                painter = painterResource(
                    id = if (playing)
                        R.drawable.tvp_player_ic_pause
                    else
                        R.drawable.ic_component_player_details_play
                ),
                contentDescription = "Play",
                // The icon is tinted only while playing
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary).takeIf { playing }
            )

            TimeLabel(time = currentTime)
        }

        Row(modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 10.dp, bottom = 15.dp)) {

            // Unlike the play button, clickable comes before padding, so the 10dp gap to the right
            // also reacts to taps, while the background fills only the icon itself.
            Image(
                modifier = Modifier
                    .height(24.dp)
                    .clickable { onMute() }
                    .padding(end = 10.dp)
                    .background(MaterialTheme.colors.onSurface),
                painter = if (muted) painterResource(R.drawable.ic_mute_small) else painterResource(R.drawable.tvp_player_ic_sound_swipe_to),
                contentDescription = "Sound",
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
            )

            TimeLabel(Modifier.padding(end = 10.dp), duration)

            Image(
                modifier = Modifier
                    .height(24.dp)
                    .clickable { onOptions() }
                    .background(MaterialTheme.colors.onSurface),
                painter = painterResource(R.drawable.tvp_player_ic_more_swipe_to),
                contentDescription = "More options",
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
            )
        }

        // Invisible slider layered over the progress bar, it only handles dragging
        Slider(
            value = currentProgress,
            onValueChange = { onDrag(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .background(ColorPalette.transparent)
                .alpha(0f)
                .align(Alignment.BottomCenter),
            colors = AudioSliderColors
        )

        // Declared after the slider, so it is drawn on top of it; both use the 0..1 range, so a
        // currentProgress of 0.25 fills a quarter of the width, and a drag at that point reports
        // about 0.25 to onDrag.
        LinearProgressIndicator(
            progress = currentProgress,
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .align(Alignment.BottomCenter),
            color = ColorPalette.progress,
            backgroundColor = MaterialTheme.colors.onSurface
        )
    }
}

/**
 * Centers a time string in a fixed 56x24dp box, using the caption style but forcing the size to
 * 8sp.
 */
@Composable
fun TimeLabel(modifier: Modifier = Modifier, time: String) {
    // The caller's modifier comes first in the chain, so padding passed in sits outside the 56dp
    // background, as with the duration label's 10dp end gap.
    Box(modifier = modifier
        .width(56.dp)
        .height(24.dp)
        .background(MaterialTheme.colors.onSurface)) {
        Text(
            text = time,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.secondary,
            fontSize = 8.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun AudioPlayerBar(onOptions: () -> Unit, viewModel: AudioPlayerViewModel) {
    // Each new value of the view model's state flow recomposes this function and passes fresh
    // values down.
    val state by viewModel.state.collectAsState()
    // Play/pause, mute and seek go to the view model, while the options tap goes back to this
    // function's own caller.
    PlayerContent(
        imageUrl = state.imageUrl,
        currentTime = state.currentTimeText,
        duration = state.durationText,
        currentProgress = state.currentProgress,
        playing = state.isPlaying,
        onPlayPause = viewModel::togglePlayPause,
        onMute = viewModel::onMuteToggled,
        muted = state.isMuted,
        onOptions = onOptions,
        onDrag = viewModel::seekTo
    )
}
