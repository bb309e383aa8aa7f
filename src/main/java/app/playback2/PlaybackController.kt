/*
 * Drives video playback for one media item at a time and moves it between a local ExoPlayer and a
 * cast player as a cast session comes and goes. loadMedia resolves the sources and may fetch a
 * VAST body first. startPlayback then builds fresh players and a fresh coroutine scope, and hands
 * the item to whichever player switchPlayer selects. Listeners on the local player turn renderer
 * track groups into audio, video and subtitle lists, publish the current choices through state
 * flows, and keep ad view visibility and playback speed matched to ad or content periods. Release
 * methods run before new players are built because they report final positions and clear the
 * active player reference.
 */
package app.playback2

import app.callbacks.Listener
import android.content.Context
import android.net.Uri
import android.view.View
import app.media.audio.AudioFormat
import app.cast.CastContextProvider
import app.cast.CastMediaBuilder
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import app.cookie.VastCookieStore
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.analytics.AnalyticsListener
import drm.DrmSupportVerifier
import app.media.error.EmptyVideoSourcesException as MediaLoadException
import app.media.error.UnsupportedMediaTypeException as MediaResolveException
import app.format2.MediaFormat
import app.format2.MpegFormat
import app.format2.TrackFormat
import com.google.android.exoplayer2.util.EventLogger
import java.util.ArrayList
import java.util.Comparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.media.BaseVideoSource
import app.media.LoadOptions
import app.media.MediaDescription
import app.media.MediaSources
import app.media.StreamInfo
import app.media.VideoSource
import app.media.VideoSourceWithFormats
import pl.zalsavan.player.playback.model.PlaybackState
import app.vastcookie.VastCookieProvider
import app.subtitle.SubsTrackFormat
import app.tracks.TrackSelectionListener
import app.tracks.TrackSelections
import fendato.TransformerUrlSource
import app.player.media.PlayerLogger as Logger
import app.player.media.MimeTypeMapper
import app.vast.VastDecoder
import app.vast.VastDecoderImpl

/**
 * Receives cast session callbacks as SessionAvailabilityListener and supplies the IMA ads loader
 * as AdsLoaderProvider. For that second role the instance itself is passed to
 * playerFactory.create.
 */
class PlaybackController(
    private val context: Context,
    val playerParams: PlayerParams,
    vastDecoderUrlProvider: TransformerUrlSource,
    private val drmSupportVerifier: DrmSupportVerifier,
    private val vastRequestFactory: VastCookieProvider?
) : com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener, com.google.android.exoplayer2.source.DefaultMediaSourceFactory.AdsLoaderProvider {

    companion object {
        private val TAG = Logger.tagFor("PlaybackController")
    }

    /**
     * These listeners are copied onto each newly created local player, so ExoPlayer events reach
     * only listeners added before the last createLocalPlayer. This class calls the three extra
     * callbacks directly, on cast changes and when the local player is released.
     */
    interface PlaybackListener : Player.Listener {
        fun onCastAvailable() {}
        fun onCastUnavailable() {}
        fun onPlaybackPositionChanged(position: Long, duration: Long) {}
    }

    /**
     * Receives content position and duration in milliseconds from the polling coroutine in
     * MainScope, while the active player is playing.
     */
    interface ProgressListener {
        fun onProgress(position: Long, duration: Long) {}
    }

    /**
     * Kept across player rebuilds. createLocalPlayer registers every entry on the new player, and
     * removing an entry does not detach it from a player that is already built.
     */
    private val playbackListeners = ArrayList<PlaybackListener>()
    /**
     * startPlayback recreates this scope and releaseLocalPlayer cancels it. Progress jobs launch
     * in it, so while it is null runProgressUpdates starts nothing.
     */
    private var scope: CoroutineScope? = null
    private val playerFactory: PlayerFactory = DefaultPlayerFactory(playerParams)
    private val vastDecoder: VastDecoder = VastDecoderImpl(context, vastDecoderUrlProvider, vastRequestFactory, VastCookieStore(context))
    private val mediaItemResolver: MediaItemResolver = DefaultMediaItemResolver()
    private val adViewManager: AdViewManager = DefaultAdViewManager(context.applicationContext)

    /**
     * Start position and autoplay flag from the latest loadMedia call. switchPlayer falls back to
     * them when neither a previous player nor a saved state supplies values.
     */
    private var loadOptions: LoadOptions = LoadOptions.default
    private var progressJob: Job? = null
    private var mediaSources: MediaSources? = null
    private var currentMediaItem: BaseVideoSource? = null
    /**
     * Whichever of castPlayer or localPlayer currently owns playback. switchPlayer acts only when
     * given a different non-null player, so the release methods reset this to null to let the next
     * switch through.
     */
    private var activePlayer: Player? = null
    private var castPlayer: CastPlayer? = null
    private var localPlayer: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    private var playerControlView: PlayerControlView? = null
    private var progressListener: ProgressListener? = null
    /**
     * Cached from the last onTracksChanged, together with the renderer indices below.
     * selectVideoFormat needs videoTrackGroups and videoRendererIndex to build a selection
     * override. isDefaultCastAllowed reads textRendererIndex, which stays 0 until tracks are seen.
     */
    private var audioTrackGroups: TrackGroupArray? = null
    private var textTrackGroups: TrackGroupArray? = null
    private var videoTrackGroups: TrackGroupArray? = null
    private var audioRendererIndex = 0
    private var textRendererIndex = 0
    private var videoRendererIndex = 0
    private var selectedSubtitle: SubsTrackFormat? = null
    private var analyticsListener: Listener? = null
    /**
     * Written by saveCurrentState. It is consumed once by the next switch to the local player from
     * a non-cast state, which then clears it.
     */
    private var savedPlaybackState: PlaybackState? = null
    private var trackListener: TrackSelectionListener? = null
    var volumeCallback: (Float) -> Unit = { _ -> }
    private var adEventListener: AdEvent.AdEventListener? = null
    private var adsLoader: com.google.android.exoplayer2.ext.ima.ImaAdsLoader? = null
    /**
     * Data URI holding a decoded VAST body. While it is set, loadMedia skips decoding for an item
     * with a VAST URL, and buildMediaItem uses it as the ad tag. Only releaseAdsLoader clears it.
     */
    private var vastUri: Uri? = null

    /**
     * Current choices exposed to callers. onTracksChanged fills audio and subtitle from the
     * player's active selections, while video changes only through selectVideoFormat. loadMedia
     * resets all three to null before it loads anything.
     */
    private val selectedVideoFormat = MutableStateFlow<MediaFormat?>(null)
    private val selectedAudioFormat = MutableStateFlow<AudioFormat?>(null)
    private val selectedSubtitleFormat = MutableStateFlow<SubsTrackFormat?>(null)
    private val isMuted = MutableStateFlow(false)
    /**
     * combine emits on collection, since every state flow holds a value, and again whenever any of
     * the three changes. isDefaultCastAllowed is read at each emission, so a change in the text
     * renderer alone emits nothing.
     */
    private val trackSelectionsFlow: Flow<TrackSelections> =
        combine(selectedAudioFormat, selectedVideoFormat, selectedSubtitleFormat) { audio, video, subtitle ->
            TrackSelections(audio, video, subtitle, isDefaultCastAllowed())
        }

    /**
     * Speed for content. The setter applies it at once through applyPlaybackSpeed, which holds it
     * back while an ad plays. It is applied again at the next timeline change or period
     * transition.
     */
    var contentPlaybackParams: PlaybackParameters = PlaybackParameters.DEFAULT
        set(value) {
            field = value
            applyPlaybackSpeed()
        }
    private var adPlaybackParams: PlaybackParameters = PlaybackParameters.DEFAULT
    private var audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes = com.google.android.exoplayer2.audio.AudioAttributes.Builder().setUsage(1).setContentType(3).build()

    init {
        EventLogger(playerParams.trackSelector(), Logger.tagFor("EventLogger"))
    }

    /**
     * Attached to every local player. It turns the track selector's mapped track info into the
     * lists passed to trackListener.
     */
    private val exoPlayerListener = object : Player.Listener {
        override fun onTracksChanged(tracks: com.google.android.exoplayer2.Tracks) {
            super.onTracksChanged(tracks)
            // Selections are indexed by renderer, so the index cached for each renderer type is
            // used to look up that renderer's selection.
            val trackSelections = localPlayer?.currentTrackSelections ?: return
            val mappedTrackInfo = playerParams.trackSelector().getCurrentMappedTrackInfo()
            if (mappedTrackInfo != null) {
                val videoFormats = ArrayList<MediaFormat>()
                val audioFormats = ArrayList<AudioFormat>()
                val subtitleFormats = ArrayList<SubsTrackFormat>()
                val source = getMediaItem()
                if (source != null) {
                    var rendererIndex = 0
                    while (rendererIndex < mappedTrackInfo.getRendererCount()) {
                        // Renderer types: 1 audio, 2 video, 3 text
                        when (mappedTrackInfo.getRendererType(rendererIndex)) {
                            1 -> {
                                audioRendererIndex = rendererIndex
                                audioTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                                val allAudio = createAudioTracks(audioTrackGroups!!)
                                // A format counts as selected when its renderer's selection
                                // contains it. With no selection for that renderer the result is
                                // null, which clears the published audio choice.
                                val selectedAudioInTracks = allAudio.firstOrNull { format ->
                                    trackSelections.get(audioRendererIndex)?.let { selection ->
                                        selection.indexOf(format.format) != -1
                                    } ?: false
                                }
                                selectedAudioFormat.value = selectedAudioInTracks
                                audioFormats.addAll(allAudio)
                            }
                            2 -> {
                                videoRendererIndex = rendererIndex
                                // For sources that carry their own format list, the video choices
                                // come from the source, and videoTrackGroups is not updated.
                                if (source is VideoSourceWithFormats) {
                                    videoFormats.addAll((source as VideoSourceWithFormats).availableFormats)
                                } else {
                                    videoTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                                    // createVideoTracks returns the formats highest bitrate first.
                                    videoFormats.addAll(createVideoTracks(videoTrackGroups!!))
                                }
                            }
                            3 -> {
                                textRendererIndex = rendererIndex
                                textTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                                val allSubtitles = createSubtitleTracks(textTrackGroups!!)
                                val selectedSubtitleInTracks = allSubtitles.firstOrNull { track ->
                                    trackSelections.get(textRendererIndex)?.let { selection ->
                                        selection.indexOf(track.format) != -1
                                    } ?: false
                                }
                                selectedSubtitleFormat.value = selectedSubtitleInTracks
                                // selectedSubtitle holds the default-language track whether or not
                                // that track is the selected one.
                                selectedSubtitle = allSubtitles.firstOrNull { track ->
                                    track.format.language == SubsTrackFormat.defaultLanguage
                                }
                                subtitleFormats.addAll(allSubtitles)
                            }
                        }
                        trackListener?.onTrackSelectionsChanged(videoFormats, subtitleFormats, audioFormats)
                        rendererIndex++
                    }
                }
            }
        }

        // Only an exact 0.0 counts as muted; a volume of 0.01 publishes false.
        override fun onVolumeChanged(volume: Float) {
            super.onVolumeChanged(volume)
            isMuted.value = (volume == 0.0f)
        }
    }

    /**
     * Maps player state changes onto the analytics Listener. Positions are reported in whole
     * seconds, so 12345 ms becomes 12.
     */
    private val analyticsEventListener = object : AnalyticsListener {
        // True until a player first reaches the ready-and-playing case, so onStart fires once per
        // player. onPlayerReleased resets it because this same object is added to each new local
        // player.
        private var firstReady: Boolean = true

        override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
            val streamInfo = StreamInfo((eventTime.eventPlaybackPositionMs / 1000).toInt(), playWhenReady, 1)
            // State 3 reports play when playWhenReady is true and pause when it is false. States 2
            // and 4 go to buffering and complete, and any other state reports nothing.
            when (playbackState) {
                2 -> analyticsListener?.onBuffering(streamInfo)
                3 -> {
                    if (playWhenReady) {
                        analyticsListener?.onPlay(streamInfo)
                        if (firstReady) {
                            analyticsListener?.onStart(streamInfo)
                            firstReady = false
                        }
                    } else {
                        analyticsListener?.onPause(streamInfo)
                    }
                }
                4 -> analyticsListener?.onComplete(streamInfo)
            }
        }

        // A new timeline can start or end an ad, so speed and ad view visibility are recomputed.
        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
            super.onTimelineChanged(eventTime, reason)
            Logger.logDebug(TAG, "onTimelineChanged: $reason")
            applyPlaybackSpeed()
            syncAdsView()
        }

        override fun onEvents(player: Player, events: AnalyticsListener.Events) {
            super.onEvents(player, events)
            // Progress polling is re-evaluated only when the event set contains 4, 5, 6, 7 or 8.
            if (events.containsAny(4, 5, 6, 7, 8)) {
                updateProgressUpdates()
            }
        }

        override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
            super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
            // Reason 1 is reported to analytics as a seek, with playWhenReady passed as true.
            if (reason == 1) {
                val streamInfo = StreamInfo((eventTime.eventPlaybackPositionMs / 1000).toInt(), true, 1)
                analyticsListener?.onSeek(streamInfo)
            }
            // Reason 0 re-runs the same speed and ad view sync done on timeline changes.
            if (reason == 0) {
                applyPlaybackSpeed()
                syncAdsView()
            }
        }

        override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
            super.onPlayerReleased(eventTime)
            firstReady = true
        }
    }

    /**
     * createLocalPlayer registers these on each new local player, the same way it does
     * playbackListeners.
     */
    private val analyticsListeners = ArrayList<AnalyticsListener>()

    fun attachControlView(playerControlView: PlayerControlView) {
        attachPlayerControlView(playerControlView)
    }

    /**
     * Stops the active player and drops the sources, but keeps both players and currentMediaItem.
     * Afterwards reloadMediaItem can still rebuild on the local player, but its loadMedia fallback
     * has no sources to use.
     */
    fun releasePlayerReference() {
        activePlayer?.stop()
        mediaSources = null
    }

    /**
     * Stops the polling loop but keeps the scope alive, so a later play event can start a new job.
     */
    fun cancelProgressJob() {
        progressJob?.cancel()
    }

    /**
     * Reads the local player even while casting. Without a local player it reports 0 seconds and
     * not playing.
     */
    fun getPlaybackPosition(): StreamInfo {
        val position = localPlayer?.getCurrentPosition() ?: 0L
        val isPlaying = localPlayer?.getPlayWhenReady() ?: false
        return StreamInfo((position / 1000).toInt(), isPlaying, 1)
    }

    /**
     * Uses the active player, so during casting it captures the cast position. Returns null when
     * no player is active.
     */
    fun getPlaybackState(): PlaybackState? {
        val currentPlayer = activePlayer ?: return null
        return PlaybackState(currentPlayer.getCurrentWindowIndex(), currentPlayer.getContentPosition(), currentPlayer.getPlayWhenReady())
    }

    /**
     * Raw local player state, or null when there is no local player.
     */
    fun getPlaybackStateInt(): Int? {
        return localPlayer?.getPlaybackState()
    }

    /**
     * Creates one entry per format and keeps the group and format indices, so a selection can be
     * matched or overridden later. A group with two formats yields two entries.
     */
    private fun createAudioTracks(trackGroups: TrackGroupArray): List<AudioFormat> {
        val audioTracks = ArrayList<AudioFormat>()
        for (groupIndex in 0 until trackGroups.length) {
            val group = trackGroups.get(groupIndex)
            for (formatIndex in 0 until group.length) {
                val format = group.getFormat(formatIndex)
                audioTracks.add(AudioFormat(groupIndex, formatIndex, format))
            }
        }
        return audioTracks
    }

    /**
     * Sorted by bitrate, descending. Bitrates 800000 and 3000000 come out as 3000000 then 800000.
     * Equal bitrates keep their group order because sortedWith is stable.
     */
    private fun createVideoTracks(trackGroups: TrackGroupArray): List<MediaFormat> {
        val videoTracks = ArrayList<TrackFormat>()
        for (groupIndex in 0 until trackGroups.length) {
            val group = trackGroups.get(groupIndex)
            for (formatIndex in 0 until group.length) {
                val format = group.getFormat(formatIndex)
                videoTracks.add(TrackFormat(groupIndex, formatIndex, format))
            }
        }
        val sortedVideoTracks = videoTracks.sortedWith(Comparator { o1, o2 ->
            compareValues(o2.format.bitrate, o1.format.bitrate)
        })
        return sortedVideoTracks
    }

    fun attachPlayerViewPublic(playerView: PlayerView) {
        attachPlayerView(playerView)
    }

    /**
     * The old view is unbound first. The new one is bound to the local player rather than
     * activePlayer, so during casting only switchPlayer rebinds it to the cast player.
     */
    fun attachPlayerControlView(controlView: PlayerControlView?) {
        playerControlView?.setPlayer(null)
        controlView?.setPlayer(localPlayer)
        playerControlView = controlView
    }

    /**
     * The ad view manager is cleared before it takes the new view's ad overlay group, so it does
     * not keep the old view's group. Passing null leaves it cleared.
     */
    fun attachPlayerView(view: PlayerView?) {
        playerView?.setPlayer(null)
        adViewManager.clear()
        if (view != null) {
            view.setPlayer(activePlayer)
            adViewManager.setAdViewGroup(view.getAdViewGroup())
        }
        playerView = view
    }

    /**
     * Content duration and position in milliseconds, excluding ads. Both read 0 without a local
     * player.
     */
    fun getDuration(): Long {
        return localPlayer?.getContentDuration() ?: 0L
    }

    fun getCurrentPosition(): Long {
        return localPlayer?.getContentPosition() ?: 0L
    }

    /**
     * A track is kept only if it has a label or uses the default language. An unlabeled track in
     * another language is dropped.
     */
    private fun createSubtitleTracks(trackGroups: TrackGroupArray): List<SubsTrackFormat> {
        val subtitleTracks = ArrayList<SubsTrackFormat>()
        for (groupIndex in 0 until trackGroups.length) {
            val group = trackGroups.get(groupIndex)
            for (formatIndex in 0 until group.length) {
                val format = group.getFormat(formatIndex)
                if (format.label != null || format.language == SubsTrackFormat.defaultLanguage) {
                    subtitleTracks.add(SubsTrackFormat(groupIndex, formatIndex, format))
                }
            }
        }
        return subtitleTracks
    }

    fun getMediaSources(): MediaSources? {
        return mediaSources
    }

    fun getMediaItem(): BaseVideoSource? {
        return currentMediaItem
    }

    /**
     * Hands the current item to a new player and carries position and autoplay over. Passing null
     * or the already active player does nothing. Views are rebound before media is loaded.
     */
    fun switchPlayer(newPlayer: Player?) {
        if (activePlayer != newPlayer && newPlayer != null) {
            if (newPlayer == localPlayer) {
                playerView?.setPlayer(localPlayer)
                playerControlView?.setPlayer(localPlayer)
            } else {
                playerView?.setPlayer(castPlayer)
                playerControlView?.setPlayer(castPlayer)
            }

            // Defaults come from loadOptions; below, the previous player or a saved state may
            // override them.
            var currentPosition = loadOptions.positionMs
            var isAutoPlay = loadOptions.autoPlay
            val previousPlayer = activePlayer

            if (newPlayer === castPlayer) {
                if (previousPlayer != null) {
                    // A player in state 4, the state analytics reports as complete, gives up no
                    // position, so the loadOptions values stay.
                    val isReady = previousPlayer.getPlaybackState() != 4
                    if (isReady) {
                        currentPosition = previousPlayer.getCurrentPosition()
                        isAutoPlay = previousPlayer.getPlayWhenReady()
                        previousPlayer.getCurrentWindowIndex()
                    }
                    previousPlayer.stop()
                    previousPlayer.clearMediaItems()
                }
                // Any negative position, such as -5000, is passed to the cast player as -1.
                if (currentPosition < 0L) {
                    currentPosition = -1L
                }
                // Without a current item the cast player gets nothing to load but still becomes
                // active. A missing description falls back to an empty one.
                currentMediaItem?.let { mediaItem ->
                    val mediaDescription = mediaSources?.mediaDescription ?: MediaDescription("")
                    val castMediaBuilder = CastMediaBuilder(
                        mediaDescription,
                        mediaItem,
                        mediaSources?.castTokenizerUrl,
                        mediaSources?.timeShiftEnabled
                    )
                    val mediaInfo = castMediaBuilder.toMediaInfo()
                    castPlayer?.loadItem(mediaInfo, currentPosition)
                }
            } else if (newPlayer === localPlayer) {
                // -1 means there is no window to restore, and the seek then targets the current
                // window only.
                var resumeStateWindow: Int
                if (previousPlayer != null && previousPlayer === castPlayer) {
                    val isReady = previousPlayer.getPlaybackState() != 4
                    if (isReady) {
                        currentPosition = previousPlayer.getCurrentPosition()
                        isAutoPlay = previousPlayer.getPlayWhenReady()
                        resumeStateWindow = previousPlayer.getCurrentWindowIndex()
                    } else {
                        resumeStateWindow = -1
                    }
                } else {
                    // Coming from no player or from a non-cast player, a saved state wins over
                    // loadOptions for autoplay, and also for position when it has a window. It is
                    // used once and then cleared.
                    isAutoPlay = loadOptions.autoPlay
                    val savedState = savedPlaybackState
                    if (savedState != null) {
                        resumeStateWindow = if (savedState.hasResumeStateWindow) {
                            currentPosition = savedState.resumeStatePosition
                            savedState.resumeStateWindow
                        } else {
                            -1
                        }
                        isAutoPlay = savedState.playWhenReady
                        savedPlaybackState = null
                    } else {
                        resumeStateWindow = -1
                    }
                }

                // The previous player is stopped and emptied before the local player loads the
                // item.
                previousPlayer?.let {
                    it.stop()
                    it.clearMediaItems()
                }

                // Sets playWhenReady and the item, binds the ads loader to this player, then seeks
                // and prepares. With resumeStateWindow 2 and position 30000, the seek lands 30 s
                // into window 2.
                currentMediaItem?.let { mediaItem ->
                    val builtMediaItem = buildMediaItem(mediaItem)
                    val localPlayerInstance = newPlayer as SimpleExoPlayer
                    localPlayerInstance.setPlayWhenReady(isAutoPlay)
                    localPlayerInstance.setMediaItem(builtMediaItem)
                    adsLoader?.setPlayer(newPlayer)
                    if (resumeStateWindow != -1) {
                        localPlayerInstance.seekTo(resumeStateWindow, currentPosition)
                    } else {
                        localPlayerInstance.seekTo(currentPosition)
                    }
                    localPlayerInstance.prepare()
                }
            }
            activePlayer = newPlayer
        }
    }

    /**
     * Requires more than 50 characters. A shorter or whitespace-only body is rejected, and
     * playback then starts without ads.
     */
    private fun isValidVastBody(body: String?): Boolean {
        return body != null && !body.isBlank() && body.length > 50
    }

    /**
     * Shows the ad overlay group only while the local player is in an ad. Does nothing without a
     * local player.
     */
    private fun syncAdsView() {
        localPlayer?.let {
            Logger.logDebug(TAG, "syncAdsView: isPlayingAd - ${it.isPlayingAd()}")
            if (it.isPlayingAd()) {
                adViewManager.getAdViewGroup()?.setVisibility(View.VISIBLE)
            } else {
                adViewManager.getAdViewGroup()?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Switches between ad and content parameters only when they differ from what the player
     * already has. Repeated calls from timeline and discontinuity events therefore set nothing
     * new.
     */
    private fun applyPlaybackSpeed() {
        localPlayer?.let {
            if (it.isPlayingAd()) {
                if (it.getPlaybackParameters() != adPlaybackParams) {
                    it.setPlaybackParameters(adPlaybackParams)
                }
            } else if (it.getPlaybackParameters() != contentPlaybackParams) {
                it.setPlaybackParameters(contentPlaybackParams)
            }
        }
    }

    /**
     * Toggles between full and zero volume: 0.0 becomes 1.0, and any other level, such as 0.4,
     * becomes 0.0. volumeCallback receives the new level. With no active player nothing changes
     * and the callback is not called.
     */
    fun toggleMute() {
        if (activePlayer?.getVolume() == 0.0f) {
            activePlayer?.setVolume(1.0f)
        } else {
            activePlayer?.setVolume(0.0f)
        }
        activePlayer?.getVolume()?.let(volumeCallback)
    }

    fun detachPlayerView() {
        attachPlayerView(null)
    }

    /**
     * Runs after qualifying player events. Playing restarts the polling job, state 1 or 4 stops
     * it, and other non-playing states leave a running job alone. Without a listener nothing
     * changes; without an active player polling stops.
     */
    private fun updateProgressUpdates() {
        val listener = progressListener
        if (listener != null) {
            val activePlayer = activePlayer
            if (activePlayer != null) {
                val playbackState = activePlayer.getPlaybackState()
                if (activePlayer.isPlaying()) {
                    runProgressUpdates(listener, activePlayer)
                } else if (playbackState == 1 || playbackState == 4) {
                    cancelProgressJob()
                }
            } else {
                cancelProgressJob()
            }
        }
    }

    fun getSelectedVideoFormat(): MediaFormat? {
        return selectedVideoFormat.value
    }

    fun getTrackSelectionsFlow(): Flow<TrackSelections> {
        return trackSelectionsFlow
    }

    /**
     * Returns 0.0 without an active player, which reads the same as muted.
     */
    fun getVolume(): Float {
        return activePlayer?.getVolume() ?: 0.0f
    }

    /**
     * Cancelling the old scope also cancels any progress job launched in it.
     */
    private fun resetScope() {
        scope?.cancel()
        scope = MainScope()
    }

    fun getMutedState(): StateFlow<Boolean> {
        return isMuted
    }

    /**
     * Builds the IMA loader once and reuses it until releaseAdsLoader. The ad event listener is
     * read only here, so a listener set after the first build takes effect only after the next
     * release.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): com.google.android.exoplayer2.source.ads.AdsLoader? {
        if (adsLoader == null) {
            Logger.logDebug(TAG, "Preparing ads loader")
            val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
            imaSdkSettings.setDebugMode(false)
            imaSdkSettings.setAutoPlayAdBreaks(true)
            imaSdkSettings.setLanguage("pl")
            // VAST loading is given 15000 ms before it times out.
            val adsLoaderBuilder = com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder(context)
                .setVastLoadTimeoutMs(15000)
                .setImaSdkSettings(imaSdkSettings)

            adEventListener?.let(adsLoaderBuilder::setAdEventListener)

            adsLoader = adsLoaderBuilder.build()
        }
        return adsLoader
    }

    /**
     * Moves playback to the cast player, then notifies listeners. Playback listeners hear of it
     * even if they were added after the local player was built.
     */
    override fun onCastSessionAvailable() {
        Logger.logDebug(TAG, "cast session available")
        switchPlayer(castPlayer)
        playbackListeners.forEach { it.onCastAvailable() }
    }

    /**
     * Moves playback back to the local player. If that player was released, switchPlayer receives
     * null and nothing moves.
     */
    override fun onCastSessionUnavailable() {
        Logger.logDebug(TAG, "cast session unavailable")
        switchPlayer(localPlayer)
        playbackListeners.forEach { it.onCastUnavailable() }
    }

    /**
     * Starts a fresh load. Selections are cleared, and the old local player and VAST decoder are
     * released before anything new is built, so the release callbacks still report the old item's
     * position. If a declared exception is thrown, the old player is already released by then.
     */
    @Throws(MediaLoadException::class, MediaResolveException::class)
    fun loadMedia(newMediaSources: MediaSources, loadOptions: LoadOptions = LoadOptions.default) {
        Logger.logDebug(TAG, "Loading media")
        clearVideoState()
        clearAudioState()
        clearSubtitleState()
        releaseLocalPlayer()
        releaseVastDecoder()
        this.loadOptions = loadOptions
        mediaSources = newMediaSources
        val mediaItem = mediaItemResolver.resolve(newMediaSources)
        mediaItem.videoSource.widevineDrm
        // A VAST body decoded earlier is reused while vastUri is set; otherwise it is fetched
        // first. Items without a VAST URL drop both the cached body and the ads loader.
        if (mediaItem.hasVastUrl()) {
            if (vastUri != null) {
                startPlayback(mediaItem)
            } else {
                loadVastThenStart(mediaItem)
            }
        } else {
            releaseAdsLoader()
            startPlayback(mediaItem)
        }
    }

    /**
     * Saves the position before release so the next switch to the local player resumes there. The
     * cast player is kept; only its session listener is removed.
     */
    fun releaseResources() {
        saveCurrentState()
        releaseVastDecoder()
        releaseLocalPlayer()
        castPlayer?.setSessionAvailabilityListener(null)
    }

    /**
     * Built once and kept across loads. It stays null when no cast context is available.
     */
    private fun createCastPlayer() {
        if (castPlayer == null) {
            val castContext = CastContextProvider.getCastContext(context)
            castPlayer = castContext?.let {
                CastPlayer(it).also { player ->
                    player.setPlayWhenReady(true)
                }
            }
        }
    }

    /**
     * Any previous local player is released first. Stored listeners are registered before the
     * internal ones.
     */
    private fun createLocalPlayer() {
        releaseLocalPlayer()
        val player = playerFactory.create(adViewManager, this)
        playbackListeners.forEach(player::addListener)
        analyticsListeners.forEach(player::addAnalyticsListener)
        player.setAudioAttributes(audioAttributes, true)
        player.addListener(exoPlayerListener)
        player.addAnalyticsListener(analyticsEventListener)
        localPlayer = player
    }

    /**
     * The decoded VAST body becomes the ad tag, so the ads loader reads it from a data URI instead
     * of fetching it. When subtitles are present, they are attached as one sidecar TTML track.
     */
    private fun buildMediaItem(sourceMediaItem: BaseVideoSource): MediaItem {
        val builder = MediaItem.Builder()
        val videoSource = sourceMediaItem.videoSource
        builder.setUri(videoSource.url)
        val mimeType = videoSource.mimeType
        builder.setMimeType(MimeTypeMapper.normalizer.mapMimeType(mimeType))
        vastUri?.let { builder.setAdTagUri(it) }
        sourceMediaItem.subtitlesUrl?.let { subtitlesUrl ->
            builder.setSubtitles(listOf(
                MediaItem.Subtitle(
                    Uri.parse(subtitlesUrl),
                    "application/ttml+xml",
                    "Polski",
                    1,
                    0,
                    SubsTrackFormat.defaultLanguage
                )
            ))
        }
        sourceMediaItem.videoSource.widevineDrm
        return builder.build()
    }

    /**
     * The item is stored before switchPlayer needs it, and both players are built. The scope is
     * renewed before any progress job can start, and the cast listener is set before a player is
     * chosen. A live cast session takes priority over local playback.
     */
    private fun startPlayback(mediaItem: BaseVideoSource) {
        currentMediaItem = mediaItem
        createLocalPlayer()
        createCastPlayer()
        resetScope()
        castPlayer?.setSessionAvailabilityListener(this)
        switchPlayer(if (castPlayer?.isCastSessionAvailable() == true) castPlayer else localPlayer)
    }

    /**
     * Fraction of the active player's position over its duration; for example, 15000 over 60000
     * gives 0.25. Returns 0.0 when there is no active player.
     */
    fun getProgress(): Float {
        val position = activePlayer?.getCurrentPosition() ?: 0L
        val duration = activePlayer?.getDuration() ?: return 0.0f
        return position.toFloat() / duration
    }

    /**
     * Also forgets the decoded VAST body, so the next item with a VAST URL is decoded again.
     */
    fun releaseAdsLoader() {
        vastUri = null
        adsLoader?.let {
            Logger.logDebug(TAG, "Releasing AdsLoader")
            it.release()
        }
        adsLoader = null
    }

    /**
     * activePlayer is cleared only if it was the cast player, so a later switchPlayer is not
     * skipped as a no-op.
     */
    fun releaseCastPlayer() {
        castPlayer?.let {
            it.setSessionAvailabilityListener(null)
            it.release()
        }
        if (activePlayer === castPlayer) {
            activePlayer = null
        }
        castPlayer = null
    }

    private fun cancelScope() {
        scope?.cancel()
        scope = null
    }

    /**
     * Reports the stop and the final position to listeners before release, while the position
     * getters can still read the player. Cancelling the scope also ends progress polling.
     */
    fun releaseLocalPlayer() {
        cancelScope()
        localPlayer?.let {
            Logger.logDebug(TAG, "Releasing player")
            analyticsListener?.onStop(getPlaybackPosition())
            playbackListeners.forEach { listener ->
                listener.onPlaybackPositionChanged(getCurrentPosition(), getDuration())
            }
            it.release()
        }
        if (activePlayer === localPlayer) {
            activePlayer = null
        }
        localPlayer = null
    }

    fun releaseVastDecoder() {
        Logger.logDebug(TAG, "Releasing VastDecoder")
        vastDecoder.release()
    }

    fun clearAudioState() {
        selectedAudioFormat.value = null
    }

    fun clearSubtitleState() {
        selectedSubtitleFormat.value = null
    }

    fun clearVideoState() {
        selectedVideoFormat.value = null
    }

    /**
     * Rebuilds the current item on the existing local player without resetting its position, which
     * picks up a newly set vastUri. Without a player or an item, it falls back to a full loadMedia
     * of the stored sources with default options, or does nothing if none are stored.
     */
    @Throws(MediaLoadException::class, MediaResolveException::class)
    fun reloadMediaItem() {
        val localPlayer = localPlayer
        val currentMediaItem = getMediaItem()
        if (localPlayer != null && currentMediaItem != null) {
            val builtMediaItem = buildMediaItem(currentMediaItem)
            localPlayer.setMediaItem(builtMediaItem, false)
            localPlayer.prepare()
        } else {
            getMediaSources()?.let { loadMedia(it) }
        }
    }

    /**
     * Only one job runs at a time, because the previous one is cancelled first. Speed 2.0 gives a
     * 500 ms interval, and speed 0.0 is treated as 1.0, giving 1000 ms.
     */
    private fun runProgressUpdates(progressListener: ProgressListener, player: Player) {
        progressJob?.cancel()
        progressJob = scope?.launch {
            while (isActive) {
                progressListener.onProgress(player.getContentPosition(), player.getContentDuration())
                val playbackSpeed = player.getPlaybackParameters().speed
                // Poll more often at higher playback speeds
                val interval = (1000f / if (playbackSpeed > 0.0f) playbackSpeed else 1.0f).toLong()
                // A speed above 1000 rounds the interval down to 0 (speed 2000 gives 0.5, then 0),
                // and the delay falls back to 1000 ms.
                delay(interval.takeIf { it > 0L } ?: 1000L)
            }
        }
    }

    /**
     * Fetches the VAST body through vastDecoder and starts playback from its callback; a blank URL
     * starts playback at once. A negative duration is passed as its absolute value, so -90000
     * becomes 90000, and a missing one is passed as 0.
     */
    private fun loadVastThenStart(sourceMediaItem: BaseVideoSource) {
        val vastUrl = sourceMediaItem.vastUrl
        if (vastUrl.isNullOrBlank()) {
            startPlayback(sourceMediaItem)
        } else {

            val duration = sourceMediaItem.mediaDuration
            val effectiveDuration = if (duration != null) {
                kotlin.math.abs(duration)
            } else {
                0L
            }

            vastDecoder.decode(vastUrl, effectiveDuration, object : VastDecoder.DecoderCallback {
                // A failed decode starts playback without an ad tag.
                override fun onFailure() {
                    startPlayback(sourceMediaItem)
                }

                override fun onSuccess(vastBody: String) {
                    // The body is accepted only while no local player exists. A result that
                    // arrives after playback has already started is dropped without calling
                    // startPlayback, so no second player is built. An invalid body starts
                    // playback without ads.
                    if (localPlayer == null) {
                        if (isValidVastBody(vastBody)) {
                            Logger.logDebug(TAG, "Vast decoder returned valid vast")
                            vastUri = com.google.android.exoplayer2.util.Util.getDataUriForString("text/xml", vastBody)
                        }
                        startPlayback(sourceMediaItem)
                    }
                }
            })
        }
    }

    /**
     * Keeps the older saved state when no player is active.
     */
    fun saveCurrentState() {
        val currentState = getPlaybackState()
        currentState?.let { savedPlaybackState = it }
    }

    /**
     * An MpegFormat restarts playback on a new progressive URL, saving the position first so
     * switchPlayer's saved-state branch resumes there. Any other format is cast to TrackFormat and
     * becomes a selection override on the cached video renderer. The published choice updates in
     * either case, even when nothing was applied.
     */
    fun selectVideoFormat(videoFormat: MediaFormat) {
        if (videoFormat is MpegFormat) {
            val mediaItem = getMediaItem()
            if (mediaItem != null && mediaItem is VideoSourceWithFormats) {
                saveCurrentState()
                // The new source keeps the original format list, VAST URL and subtitles, so the
                // choice list and the ads survive the restart.
                val videoSource = VideoSource("video/mp4", videoFormat.bitrate, videoFormat.url)
                val mediaItem1 = VideoSourceWithFormats(
                    videoSource,
                    mediaItem.availableFormats,
                    mediaItem.mediaDuration,
                    mediaItem.vastUrl,
                    mediaItem.subtitlesUrl
                )
                startPlayback(mediaItem1)
            }
        } else {
            val selectedFormat = videoFormat as TrackFormat
            // Nothing is overridden until onTracksChanged has filled videoTrackGroups.
            videoTrackGroups?.let { trackGroups ->
                val trackSelectionOverride = DefaultTrackSelector.SelectionOverride(selectedFormat.groupIndex, selectedFormat.formatIndex)
                val parametersBuilder = playerParams.trackSelector().buildUponParameters()
                    .setSelectionOverride(videoRendererIndex, trackGroups, trackSelectionOverride)
                val updatedParameters: DefaultTrackSelector.Parameters = parametersBuilder.build()
                playerParams.trackSelector().setParameters(updatedParameters)
            }
        }
        selectedVideoFormat.value = videoFormat
    }

    fun setAdEventListener(listener: AdEvent.AdEventListener?) {
        adEventListener = listener
    }

    /**
     * Goes through the property setter, so the speed takes effect at once unless an ad is playing.
     */
    fun setPlaybackSpeed(speed: Float) {
        contentPlaybackParams = PlaybackParameters(speed)
    }

    fun setAnalyticsListener(listener: Listener?) {
        analyticsListener = listener
    }

    /**
     * Takes effect at the next qualifying player event. A job that is already running keeps its
     * old listener until it is restarted.
     */
    fun setProgressListener(listener: ProgressListener?) {
        progressListener = listener
    }

    fun setTrackListener(listener: TrackSelectionListener?) {
        trackListener = listener
    }

    fun addListener(listener: PlaybackListener) {
        playbackListeners.add(listener)
    }

    fun removeListener(listener: PlaybackListener) {
        playbackListeners.remove(listener)
    }

    fun addAnalyticsListener(listener: AnalyticsListener) {
        analyticsListeners.add(listener)
    }

    fun removeAnalyticsListener(listener: AnalyticsListener) {
        analyticsListeners.remove(listener)
    }

    /**
     * True when the track selector has not disabled the renderer at textRendererIndex. Before any
     * tracks are seen, that index is 0.
     */
    fun isDefaultCastAllowed(): Boolean {
        return !playerParams.trackSelector().getParameters().getRendererDisabled(textRendererIndex)
    }
}
