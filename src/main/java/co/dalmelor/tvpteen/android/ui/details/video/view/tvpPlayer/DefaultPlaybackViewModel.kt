/*
 * Drives a video player for a details screen: it builds the playback controller with its
 * listeners, reacts to playback commands from a shared flow, and reports player events to
 * analytics and audience monitoring. Commands are handled by PlayerCommandCollector, which sets
 * videoDetails and the ui state that the listener callbacks read, and each report is skipped while
 * videoDetails is null. Progress feeds two paths: percentage milestones go to analytics, and once
 * progress passes 0.95 the item id travels through mutableSeconds to PlaybackPositionCollector,
 * which drops its continue-watching entry. The stopwatch is started, paused, resumed and stopped
 * from the same callbacks.
 */
package co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer

import app.analytics6.AnalyticsSink
import app.analytics.event.VideoEvent
import app.analytics.event.VideoPerformanceProgressEvent
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.audience3.AudienceMonitor
import com.google.ads.interactivemedia.v3.api.AdEvent
import app.continuewatching.ContinueWatchingRepository
import date.getYear
import ui.item.UiItem
import app.player.MediaType
import app.player.PlaybackEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.logging.Logger as Log
import app.media.StreamInfo
import navigation.destinations.CurrentScreenResolver
import pl.zalsavan.player.ui.viewmodel.PlaybackViewmodel
import app.audience.monitoring.AudienceMonitoringStreamData
import app.audience.monitoring.UiState
import app.audience.monitoring.toMonitoringEvent
import app.playback3.PlaybackState2
import app.playback2.PlaybackController
import playercontroller.PlaybackControllerBuilder
import app.playback2.PlayerParams
import app.callbacks.Listener
import app.mapping2.PercentageSelector
import app.model.ScreenType
import app.search.filter.selectFilter
import app.stopwatch.Stopwatch
import app.videodetails.VideoDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DefaultPlaybackViewModel @Inject constructor(
    private val application: Application, private val playerCommandFlow: SharedFlow<PlaybackState2>,
    internal val continueWatchingUseCase: ContinueWatchingRepository,
    internal val analyticsUseCase: AnalyticsSink,
    private val progressionPercentageHelper: PercentageSelector,
    internal val currentScreenHelper: CurrentScreenResolver,
    internal val audienceMonitoringUseCase: AudienceMonitor,
    internal val stopwatch: Stopwatch,
    internal val detailsCommandFlow: MutableStateFlow<UiItem>
    ) : PlaybackViewmodel() {
    /**
     * Set by PlayerCommandCollector on each BeginPlayback command; while it is null, no callback
     * below reports anything.
     */
    internal var videoDetails: VideoDetails? = null
    /**
     * Internal so PlayerCommandCollector can replace it; id and title come from the last loaded
     * BeginPlayback, and Empty resets it to a default UiState.
     */
    internal val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState
    /**
     * Carries the item id whose continue-watching progress should be dropped; the initial 0 is
     * filtered out in init. As a StateFlow it ignores a value equal to the current one, so
     * repeated progress ticks past 0.95 for the same id lead to a single removal.
     */
    private val mutableSeconds = MutableStateFlow(0)
    private val adEventListener = AdEvent.AdEventListener { adEvent ->
        adEvent.type
    }
    private val exoPlayerEventListener = ExoPlayerEventListener()
    /**
     * Called on each progress tick; it reads the fraction from player.getProgress() rather than
     * from the position and duration arguments.
     */
    private val progressUpdateListener = object : PlaybackController.ProgressListener {
        override fun onProgress(position: Long, duration: Long) {
            super.onProgress(position, duration)
            val progress = player.getProgress()
            trackProgressPercentage(progress)
            // Past 0.95 the current id is sent for removal from continue watching, the counterpart
            // of Empty, which saves progress only below 0.95.
            if (progress > 0.95) {
                mutableUiState.value.id?.let { id ->
                    viewModelScope.launch {
                        mutableSeconds.emit(id)
                    }
                }
            }
        }

    }
    private val playerEventsListener = PlayerEventsListener()
    /**
     * Player lifecycle callbacks; each maps to a PlaybackEvent published with the offset taken
     * from the event's StreamInfo.
     */
    private val listener = object : Listener {
        override fun onSeek(eventInfo: StreamInfo) {
            videoDetails?.let { details ->
                audienceMonitoringUseCase.publish(
                    details.toStreamData()
                        .toMonitoringEvent(eventInfo.videoOffsetSec, PlaybackEvent.SEEK)
                )
            }
        }

        override fun onPause(eventInfo: StreamInfo) {
            stopwatch.isPaused = true
            videoDetails?.let { details ->
                audienceMonitoringUseCase.publish(
                    details.toStreamData()
                        .toMonitoringEvent(eventInfo.videoOffsetSec, PlaybackEvent.PAUSE)
                )
            }
        }

        override fun onComplete(eventInfo: StreamInfo) {
            videoDetails?.let { details ->
                val editor = details.editor
                val category = details.breadcrumbs.firstOrNull()
                // The finish event resolves the screen through selectFilter with the current
                // details item and uses the first breadcrumb as category; an empty breadcrumb list
                // gives a null category.
                analyticsUseCase.logEvent(
                    VideoEvent.VideoFinishEvent(
                        currentScreenHelper.selectFilter(
                            detailsCommandFlow.value,
                            ScreenType.VIDEO_DETAILS
                        ),
                        details.title,
                        category?.title,
                        details.duration,
                        editor?.title,
                        details.modifyDateRaw.getYear(),
                        "off",
                        details.id
                    )
                )
                audienceMonitoringUseCase.publish(
                    details.toStreamData()
                        .toMonitoringEvent(eventInfo.videoOffsetSec, PlaybackEvent.COMPLETE)
                )
            }
        }

        override fun onStop(eventInfo: StreamInfo) {
            stopwatch.stop()
            videoDetails?.let { details ->
                audienceMonitoringUseCase.publish(
                    details.toStreamData()
                        .toMonitoringEvent(eventInfo.videoOffsetSec, PlaybackEvent.CLOSE)
                )
            }
        }

        override fun onStart(eventInfo: StreamInfo) {
            videoDetails?.let { details ->
                val editor = details.editor
                val category = details.breadcrumbs.firstOrNull()
                // Unlike the finish event, the start event passes ScreenType.VIDEO_DETAILS
                // directly.
                analyticsUseCase.logEvent(
                    VideoEvent.VideoStartEvent(
                        ScreenType.VIDEO_DETAILS,
                        details.title, category?.title, details.duration, editor?.title, details.modifyDateRaw.getYear(), "off",
                        details.id
                    )
                )
                // Timing restarts here and the percentage selector is reset, so progress
                // milestones can be logged again for this start.
                stopwatch.start(viewModelScope)
                progressionPercentageHelper.reset()
            }
        }

        override fun onPlay(eventInfo: StreamInfo) {
            stopwatch.isPaused = false
            videoDetails?.let { details ->
                audienceMonitoringUseCase.publish(
                    details.toStreamData()
                        .toMonitoringEvent(eventInfo.videoOffsetSec, PlaybackEvent.PLAY)
                )
            }
        }

        override fun onBuffering(eventInfo: StreamInfo) {
            videoDetails?.let { details ->
                audienceMonitoringUseCase.publish(
                    details.toStreamData()
                        .toMonitoringEvent(eventInfo.videoOffsetSec, PlaybackEvent.BUFFER)
                )
            }
        }

    }

    /**
     * Both collectors run for the life of viewModelScope; the volume callback has no StreamInfo,
     * so it reports the player's current position instead.
     */
    init {
        viewModelScope.launch {
            playerCommandFlow
                .collect(PlayerCommandCollector(this@DefaultPlaybackViewModel))
        }
        viewModelScope.launch {
            mutableSeconds
                .filter { it != 0 }
                .collect(PlaybackPositionCollector(this@DefaultPlaybackViewModel))
        }
        player.volumeCallback = { volume ->
            videoDetails?.let { details ->
                audienceMonitoringUseCase.publish(
                    details.toStreamData()
                        .toMonitoringEvent(player.getPlaybackPosition().videoOffsetSec, PlaybackEvent.CHANGE_VOLUME)
                )
            }
        }
    }

    /**
     * Removes the three listeners that createPlayer attached, so the player no longer calls back
     * into this cleared ViewModel through them.
     */
    override fun onCleared() {
        super.onCleared()
        player.removeListener(playerEventsListener)
        player.removeAnalyticsListener(exoPlayerEventListener)
        player.setProgressListener(null)
    }

    /**
     * Builds the controller with the lifecycle listener, the ad listener and a fixed cookie
     * provider, then attaches the remaining listeners that onCleared removes.
     */
    override fun createPlayer(): PlaybackController {
        return PlaybackControllerBuilder(application)
            .setVastCookieProvider(StaticStringProvider())
            .setListener(listener)
            .setAdEventListener(adEventListener)
            .build()
            .also {
                it.addListener(playerEventsListener)
                it.addAnalyticsListener(exoPlayerEventListener)
                it.setProgressListener(progressUpdateListener)
            }
    }

    /**
     * Only writes a debug log; sources and state are reset in the Empty branch of
     * PlayerCommandCollector.
     */
    override fun clearSource() {
        Log.d { "Resetting playback ViewModel" }
    }

    /**
     * Start position for loadMedia: stored progress fraction times duration, truncated, then times
     * 1000. Duration 600 with progress 0.333 gives 199.8, truncated to 199, so 199000.
     */
    internal fun PlaybackState2.BeginPlayback.toPositionMs(): Long {
        return (duration * continueWatchingUseCase.getProgress(itemId)).toLong() * 1000
    }

    /**
     * Snapshots the player's current volume, frame size and selected format for each monitoring
     * event; with no selected format the label becomes the text "null".
     */
    internal fun VideoDetails.toStreamData(): AudienceMonitoringStreamData {
        val format = player.getSelectedVideoFormat()
        return AudienceMonitoringStreamData(
            id.toString(),
            title,
            duration,
            player.getVolume().toInt(),
            player.playerParams.resolutionText(),
            format?.label.toString(),
            MediaType.VIDEO,
            true
        )
    }

    /**
     * A 1280 by 720 frame gives "1280 x 720".
     */
    private fun PlayerParams.resolutionText() =
        "${videoPlayer.videoSize.width} x ${videoPlayer.videoSize.height}"

    /**
     * Logs only when details are known and updateSelection returns a non-null percentage.
     */
    private fun trackProgressPercentage(progress: Float) {
        val details = videoDetails ?: return
        val percentage = progressionPercentageHelper.updateSelection(progress) ?: return
        analyticsUseCase.logEvent(
            VideoPerformanceProgressEvent(
                currentScreenHelper.selectFilter(
                    detailsCommandFlow.value,
                    ScreenType.VIDEO_DETAILS
                ),
                details.title,
                details.breadcrumbs.firstOrNull()?.title,
                details.duration,
                details.editor?.title,
                details.modifyDateRaw.getYear(),
                "off",
                details.id,
                percentage
            )
        )
    }

    /**
     * A label with no matching available format, or missing track info, returns without switching
     * or reporting.
     */
    internal fun changeQuality(quality: String) {
        val format = tracks.value?.availableVideoFormats
            ?.firstOrNull { it.label == quality } ?: return
        player.selectVideoFormat(format)
        videoDetails?.let {
            audienceMonitoringUseCase.publish(
                it.toStreamData()
                    .toMonitoringEvent(player.getPlaybackPosition().videoOffsetSec, PlaybackEvent.CHANGE_QUALITY)
            )
        }
    }
}
