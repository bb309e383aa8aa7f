/*
 * Applies each playback command from the ViewModel's command flow to its player and state.
 * BeginPlayback loads media and stores details, the quality and speed commands adjust the player,
 * and Empty saves progress, tears the player down and sends the closing reports. It works through
 * the ViewModel's internal members, so it relies on the state they hold at the moment each command
 * arrives.
 */
package co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer

import app.analytics.event.VideoPerformancePlayerOffEvent
import date.getYear
import app.player.PlaybackEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.media.LoadOptions
import app.audience.monitoring.UiState
import app.audience.monitoring.toMonitoringEvent
import app.playback3.PlaybackState2
import app.model.ScreenType
import app.search.filter.selectFilter

class PlayerCommandCollector(
    private val model: DefaultPlaybackViewModel
) : FlowCollector<PlaybackState2> {
    override suspend fun emit(value: PlaybackState2) {
        when (value) {
            is PlaybackState2.BeginPlayback -> {
                // Media is loaded only when no item is current or the id changes, so a repeated
                // command for the same item keeps playback going; details are replaced either way.
                val id = model.uiState.value.id
                if (id == null || value.itemId != id) {
                    model.mutableUiState.update { previousState ->
                        previousState.copy(
                            id = value.itemId,
                            title = value.title
                        )
                    }
                    // Resumes from saved continue-watching progress through toPositionMs.
                    model.loadMedia(
                        value.sources, LoadOptions(
                            with(model) { value.toPositionMs() },
                            true
                        )
                    )
                }
                model.videoDetails = value.videoDetails
            }

            is PlaybackState2.SelectQualities -> {
                // Answers through the command's callback; with no track info the callback gets an
                // empty list.
                val qualities = model.tracks.value?.availableVideoFormats?.map {
                    it.label
                } ?: listOf()
                value.qualities(qualities)
            }

            is PlaybackState2.Quality -> {
                model.changeQuality(value.quality)
            }

            is PlaybackState2.PlaybackSpeed -> {
                model.player.setPlaybackSpeed(value.playbackSpeed)
            }

            is PlaybackState2.Empty -> {
                // Progress is read before the player reference is released; values of 0.95 and
                // above are not saved, and above 0.95 the ViewModel removes the entry instead.
                val progress = model.player.getProgress()
                    .takeIf { it < 0.95 }

                progress?.let { progress ->
                    model.uiState.value.id?.let { id ->
                        model.continueWatchingUseCase.saveProgress(id to progress)
                    }
                }
                model.player.releasePlayerReference()
                model.player.detachPlayerView()
                model.stopwatch.stop()
                // The ui state is cleared only after its id was used to save progress;
                // videoDetails stays set so the reports below can still read it.
                model.mutableUiState.update { UiState() }
                model.videoDetails?.let {
                    model.audienceMonitoringUseCase.publish(
                        with(model) { it.toStreamData() }.toMonitoringEvent(
                            model.player.getPlaybackPosition().videoOffsetSec,
                            PlaybackEvent.STOP
                        )
                    )
                }
                model.sources = null
                model.videoDetails?.let { details ->
                    val pin = model.currentScreenHelper.selectFilter(
                        model.detailsCommandFlow.value,
                        ScreenType.VIDEO_DETAILS
                    )
                    val editor = details.editor
                    model.analyticsUseCase.logEvent(
                        VideoPerformancePlayerOffEvent(
                            pin, details.title,
                            details.breadcrumbs.firstOrNull()?.title,
                            details.duration,
                            editor?.title,
                            details.modifyDateRaw.getYear(),
                            "off",
                            details.id,
                            model.stopwatch.seconds
                        )
                    )
                    model.stopwatch.stop()
                }
            }
        }
    }
}
