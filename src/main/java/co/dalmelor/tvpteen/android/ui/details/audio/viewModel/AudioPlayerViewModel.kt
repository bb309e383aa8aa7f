/*
 * Runs an audio player from a shared stream of article actions and exposes the player's screen
 * state as a StateFlow. Four coroutines in viewModelScope handle the work. The first handles
 * commands: starting an item, changing speed, dismissing and reading speed. The second turns
 * player progress into state, analytics milestones and a one-time saved-progress lookup. The third
 * tracks playing status and logs a finish event, and the fourth clears stored progress for nearly
 * finished items. The public seek, mute and play/pause methods act on the player, then publish an
 * audience-monitoring event for the item held in currentAudio.
 */
package co.dalmelor.tvpteen.android.ui.details.audio.viewModel

import app.analytics.event.AudioEvent
import app.analytics.event.AudioPerformanceProgressEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audience3.AudienceMonitor
import app.continuewatching.ContinueWatchingRepository
import app.search.filter.selectFilter
import ui.item.UiItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mapping2.PercentageSelector
import app.resources2.AudioItem
import app.resources2.AudioPlayer
import app.resources2.PlaybackProgress
import app.model.ContentType2 as ContentType
import app.model.ScreenType
import app.audience.monitoring.AudienceMonitoringStreamData
import app.audience.monitoring.toMonitoringEvent
import navigation.destinations.CurrentScreenResolver
import app.player.MediaType
import app.player.PlaybackEvent
import ga.ArticleAction
import ga.AudioPlayerUiState
import app.analytics6.AnalyticsSink
import volume.VolumeController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The value of detailsCommandFlow is read only to pick the analytics screen, with AUDIO_DETAILS
 * passed to selectFilter as the fallback.
 */
@HiltViewModel
class AudioPlayerViewModel @Inject constructor(
    private val audioCommandFlow: SharedFlow<ArticleAction>,
    private val audioPlayer: AudioPlayer,
    private val soundMuter: VolumeController,
    private val continueWatchingUseCase: ContinueWatchingRepository,
    private val analyticsUseCase: AnalyticsSink,
    private val progressionPercentageHelper: PercentageSelector,
    private val currentScreenHelper: CurrentScreenResolver,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val detailsCommandFlow: MutableStateFlow<UiItem>,
) : ViewModel() {

    /**
     * This holds the last item received through ArticleItem and is never cleared, not even on
     * dismiss. Id checks and progress saves use audioPlayer.audioItem instead.
     */
    private var currentAudio: AudioItem? = null

    private val mutableState = MutableStateFlow(AudioPlayerUiState())

    val state: StateFlow<AudioPlayerUiState> = mutableState

    /**
     * This holds the id of the latest item whose progress passed 0.95. Because it is a StateFlow,
     * emitting the same id again on later ticks does not reach the collector a second time.
     */
    private val positionFlow = MutableStateFlow(0)

    init {
        viewModelScope.launch {
            audioCommandFlow.collect { action ->
                when (action) {
                    is ArticleAction.ArticleItem -> {
                        // The image is updated for every ArticleItem, even when the same item is
                        // sent again and playback is left alone.
                        mutableState.update {
                            it.copy(
                                imageUrl = action.subtitle
                            )
                        }

                        val audioItem = toAudioItem(action)
                        val itemId = audioItem.id

                        // Playback restarts only for a new id. Re-sending the playing item just
                        // refreshes the image and currentAudio, and does not log a second start
                        // event.
                        if (itemId != audioPlayer.audioItem?.id) {
                            audioPlayer.stop()
                            audioPlayer.playAudio(toAudioItem(action))
                            // Setting continueWatching arms the one-shot saved-progress lookup in
                            // the progress collector.
                            mutableState.update { it.copy(isMuted = false, continueWatching = true) }
                            // The milestone helper is reset so that percentage events are reported
                            // again from zero for the new item.
                            progressionPercentageHelper.reset()
                            analyticsUseCase.logEvent(
                                AudioEvent.AudioStartEvent(
                                    screen = ScreenType.AUDIO_DETAILS,
                                    name = audioItem.title,
                                    type = ContentType.AUDIO.typeName,
                                    mainCategory = audioItem.mainCategory,
                                    length = audioItem.duration.toInt(),
                                    author = audioItem.author,
                                    publicationYear = audioItem.publicationYear,
                                    id = audioItem.id
                                )
                            )
                        }

                        currentAudio = audioItem
                    }

                    is ArticleAction.PlaybackSpeedChanged -> {
                        audioPlayer.setSpeed(action.speed)
                    }

                    ArticleAction.Dismissed -> {
                        // Progress is saved only below 0.95. For example, dismissing at 0.6 stores
                        // Pair(id, 0.6), while 0.97 stores nothing. A value of exactly 0.95 is
                        // neither saved here nor marked finished at the 0.95 check in the progress
                        // collector.
                        mutableState.value.currentProgress.takeIf { it < 0.95 }?.let { progress ->
                            audioPlayer.audioItem?.let {
                                continueWatchingUseCase.saveProgress(
                                    Pair(
                                        it.id,
                                        progress
                                    )
                                )
                            }
                        }
                        // State goes back to defaults before the STOP event below is built, so
                        // that event reads the offset and mute flag from the fresh state.
                        mutableState.update { AudioPlayerUiState() }
                        audioPlayer.stop()
                        currentAudio?.let {
                            audienceMonitoringUseCase.publish(
                                audienceMonitoringEvent = it.toPlayerItem().toMonitoringEvent(
                                    offset = state.value.currentOffsetSec,
                                    eventType = PlaybackEvent.STOP,
                                )
                            )
                        }
                    }

                    is ArticleAction.SpeedSelected -> {
                        // The callback is given the player's volume value.
                        action.currentSpeed.invoke(audioPlayer.volume)
                    }
                }
            }
        }

        viewModelScope.launch {
            audioPlayer.observeProgress().collect { progress ->
                reportProgress(progress)
                val item = currentAudio
                val duration = (item?.duration ?: 0L)
                // The offset is progress times the item's duration: 0.25 of a 180-long item gives
                // 45. With no current item the duration is 0, so the offset is 0.
                val offsetSec = (progress.currentProgress * duration).toInt()
                mutableState.update { state ->
                    state.copy(
                        durationText = progress.durationText,
                        currentTimeText = progress.currentTimeText,
                        currentProgress = progress.currentProgress,
                        currentOffsetSec = offsetSec
                    )
                }

                // This runs on the first tick after a new item starts. The flag is cleared first
                // so that later ticks skip it. The stored value is passed to setVolume, the same
                // call seekTo makes with a position.
                if (state.value.continueWatching) {
                    audioPlayer.audioItem?.let {
                        val id = it.id
                        mutableState.update { it.copy(continueWatching = false) }
                        val savedProgress = continueWatchingUseCase.getProgress(id)
                        audioPlayer.setVolume(savedProgress)
                    }
                }

                // Passing 0.95 marks the item as done, and the collector at the end of init then
                // removes its stored progress.
                if (progress.currentProgress > 0.95) {
                    audioPlayer.audioItem?.let {
                        val id = it.id
                        positionFlow.emit(id)
                    }
                }
            }
        }

        viewModelScope.launch {
            audioPlayer.observePlaying().collect { isPlaying ->

                if (isPlaying != state.value.isPlaying && state.value.currentProgress > 0.99) {
                    currentAudio?.let {
                        analyticsUseCase.logEvent(
                            AudioEvent.AudioFinishEvent(
                                screen = currentScreenHelper.selectFilter(
                                    detailsCommandFlow.value,
                                    ScreenType.AUDIO_DETAILS
                                ),
                                name = it.title,
                                type = ContentType.AUDIO.typeName,
                                mainCategory = it.mainCategory,
                                length = it.duration.toInt(),
                                author = it.author,
                                publicationYear = it.publicationYear,
                                id = it.id
                            )
                        )
                    }
                }
                mutableState.update { it.copy(isPlaying = isPlaying) }
            }

        }

        viewModelScope.launch {
            // Skips the initial 0, then clears the saved progress of each finished audio
            positionFlow.dropWhile { it == 0 }.collect {
                continueWatchingUseCase.removeProgress(it)
            }
        }
    }

    /**
     * The item is rebuilt from current state on each call. Volume is 0 when muted and 1 otherwise,
     * and isAutoPlay is always true.
     */
    fun AudioItem.toPlayerItem() = AudienceMonitoringStreamData(
        programId = id.toString(),
        name = title,
        duration = duration.toInt(),
        volume = if (state.value.isMuted) 0 else 1,
        programType = MediaType.AUDIO,
        isAutoPlay = true
    )

    /**
     * Fields are mapped across differently named ones: badge becomes the main category, summary
     * the author and timestamp the publication year.
     */
    private fun toAudioItem(item: ArticleAction.ArticleItem) = AudioItem(
        id = item.id,
        title = item.title,
        url = item.url,
        duration = item.duration,
        author = item.summary,
        publicationYear = item.timestamp,
        mainCategory = item.badge
    )

    /**
     * Without a current item nothing is reported. An event is logged only when updateSelection
     * returns a non-null percentage, and that percentage becomes the event's progress.
     */
    private fun reportProgress(progress: PlaybackProgress) {
        val audio = currentAudio ?: return
        val percentage = progressionPercentageHelper.updateSelection(progress.currentProgress)

        percentage?.let {
            analyticsUseCase.logEvent(
                AudioPerformanceProgressEvent(
                    screen = currentScreenHelper.selectFilter(
                        detailsCommandFlow.value,
                        ScreenType.AUDIO_DETAILS
                    ),
                    name = audio.title,
                    type = ContentType.AUDIO.typeName,
                    mainCategory = audio.mainCategory,
                    length = audio.duration.toInt(),
                    author = audio.author,
                    publicationYear = audio.publicationYear,
                    id = audio.id,
                    progress = percentage,
                )
            )
        }
    }

    fun seekTo(position: Float) {
        // State is updated at once, so the UI shows the new position before the next progress
        // tick.
        mutableState.update { state -> state.copy(currentProgress = position) }
        audioPlayer.setVolume(position)
        val item = currentAudio ?: return
        // currentOffsetSec is not recomputed here; it still holds the offset from the last
        // progress tick.
        audienceMonitoringUseCase.publish(
            audienceMonitoringEvent = item.toPlayerItem().toMonitoringEvent(
                offset = state.value.currentOffsetSec,
                eventType = PlaybackEvent.SEEK,
            )
        )
    }

    fun onMuteToggled() {
        soundMuter.toggleMute()
        // State is read back from the controller after toggling, so the published event's volume
        // follows the controller's mute flag.
        mutableState.update { it.copy(isMuted = soundMuter.isMuted) }
        val item = currentAudio ?: return
        audienceMonitoringUseCase.publish(
            audienceMonitoringEvent = item.toPlayerItem().toMonitoringEvent(
                offset = state.value.currentOffsetSec,
                eventType = PlaybackEvent.CHANGE_VOLUME,
            )
        )
    }

    fun togglePlayPause() {
        audioPlayer.playOrPause()
        val item = currentAudio ?: return
        // isPlaying is updated only by the observePlaying collector, so here it holds the last
        // reported status: a playing item publishes PAUSE, and a paused one publishes PLAY.
        val playbackEvent = when (state.value.isPlaying) {
            true -> PlaybackEvent.PAUSE
            false -> PlaybackEvent.PLAY
        }
        audienceMonitoringUseCase.publish(
            audienceMonitoringEvent = item.toPlayerItem().toMonitoringEvent(
                offset = state.value.currentOffsetSec,
                eventType = playbackEvent,
            )
        )
    }

    companion object

}
