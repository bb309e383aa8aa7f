/*
 * Base ViewModel that owns a lazily created PlaybackController, loads media into it and
 * republishes its track, error and playback-parameter events as LiveData. Subclasses supply the
 * controller through createPlayer and define clearSource. Construction registers the object with
 * the process lifecycle, so the app going to the background releases controller resources, and
 * returning to the foreground loads the last stored sources again. Load and reload failures are
 * wrapped in PlaybackException and routed through onPlayerError, the same path the controller uses
 * for its own errors. onCleared unregisters everything and releases the player.
 */
package pl.zalsavan.player.ui.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import app.media.audio.AudioFormat
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import app.format2.MediaFormat
import com.google.android.exoplayer2.drm.UnsupportedDrmException as b0_2
import app.player.media.PlayerLogger
import app.media.LoadOptions
import app.media.MediaSources
import app.media.error.EmptyVideoSourcesException
import app.media.error.MediaException
import app.media.error.UnsupportedMediaTypeException
import app.playback2.PlaybackController
import app.subtitle.SubsTrackFormat
import app.tracks.TrackSelectionListener

abstract class PlaybackViewmodel : ViewModel(), LifecycleObserver, TrackSelectionListener, PlaybackController.PlaybackListener {
    companion object {
        val TAG = PlayerLogger.tagFor("PlaybackViewmodel")
    }

    /**
     * Value equality over all three lists; a null subtitle or audio list adds 0 to the hash, so
     * instances with matching null lists compare and hash as equal.
     */
    class AvailableTracks(
        val availableVideoFormats: List<MediaFormat>,
        val availableSubtitles: List<SubsTrackFormat>?,
        val availableAudioTracks: List<AudioFormat>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvailableTracks) return false

            if (availableVideoFormats != other.availableVideoFormats) return false
            if (availableSubtitles != other.availableSubtitles) return false
            if (availableAudioTracks != other.availableAudioTracks) return false

            return true
        }

        override fun hashCode(): Int {
            var result = availableVideoFormats.hashCode()
            result = 31 * result + (availableSubtitles?.hashCode() ?: 0)
            result = 31 * result + (availableAudioTracks?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AvailableTracks(availableVideoFormats=$availableVideoFormats, availableSubtitles=$availableSubtitles, availableAudioTracks=$availableAudioTracks)"
        }
    }

    /**
     * Written with postValue, so updates may come from any thread and are delivered on the main
     * thread; several quick posts may collapse into the last value.
     */
    private val mutableTracks = MutableLiveData<AvailableTracks?>()
    private val mutableErrors = MutableLiveData<PlaybackException?>()
    private val mutablePlaybackParameters = MutableLiveData<PlaybackParameters?>()
    var sources: MediaSources? = null

    init {
        PlayerLogger.logDebug(TAG, "Creating PlaybackViewmodel")
        // ON_START and ON_STOP here follow the whole app's foreground state, not a single screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    private val playerStateLazy by lazy { player.getTrackSelectionsFlow()}

    val tracks: LiveData<AvailableTracks?> = mutableTracks
    val errors: LiveData<PlaybackException?> = mutableErrors

    protected abstract fun createPlayer(): PlaybackController
    /**
     * Created on first access to player; the viewmodel registers as track listener and playback
     * listener once, at creation.
     */
    private val playerLazy: Lazy<PlaybackController> = lazy {
        createPlayer().apply {
            setTrackListener(this@PlaybackViewmodel)
            addListener(this@PlaybackViewmodel)
        }
    }
    public val player: PlaybackController by playerLazy

    /**
     * Skips loading when the controller reports a state other than 1 and already holds sources
     * equal to the new ones. For example, state 3 with equal sources returns early, while state 1
     * or a null state loads again. On success the sources are stored for onStartFragment; if
     * loading throws, the previous sources stay.
     */
    fun loadMedia(sources: MediaSources, loadOptions: LoadOptions = LoadOptions.default) {
        try {
            val contentMedia = player.getMediaSources()

            val state = player.getPlaybackStateInt()
            // 1 is the player's idle state
            if (state != null && state != 1 && contentMedia != null && contentMedia == sources) {
                PlayerLogger.logDebug(
                    TAG,
                    "Skipped playing source, as we already playing same"
                )
                return
            }

            PlayerLogger.logDebug(TAG, "Loading new source")
            clearValues()
            player.loadMedia(sources, loadOptions)

            this.sources = sources
        }catch (e : EmptyVideoSourcesException){
            onPlayerError(PlaybackException(null, e, 1000003))
        }catch (e : UnsupportedMediaTypeException){
            onPlayerError(PlaybackException(null, e, 1000004))
        }catch (e : MediaException){
            onPlayerError(PlaybackException(null, e, 2000001))
        }catch (e : b0_2){
            onPlayerError(PlaybackException(null, e, 3000001))
        }
    }

    override fun onCleared() {
        super.onCleared()
        PlayerLogger.logDebug(TAG, "Destroying viewmodel")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)

        player.removeListener(this)
        player.setTrackListener(null)
        // Listeners are removed first, so events raised while releasing no longer reach this
        // viewmodel.
        resetPlayer()
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        val message = error.message
        PlayerLogger.logError(TAG, message ?: "playback exception", error)
        // Also receives the errors caught in loadMedia and reloadSource.
        mutableErrors.postValue(error)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        PlayerLogger.logDebug(TAG, "Playback parameters has changed")
        // Posts the controller's contentPlaybackParams, not the argument it received.
        mutablePlaybackParameters.postValue(player.contentPlaybackParams)
    }

    fun resetPlayer() {
        player.releaseVastDecoder()
        player.releaseLocalPlayer()
        player.releaseCastPlayer()
        player.releaseAdsLoader()
        clearValues()
    }

    abstract fun clearSource()
    /**
     * Resets all three streams to null before the subclass drops its source.
     */
    fun clearValues() {
        mutableTracks.postValue(null)
        mutableErrors.postValue(null)
        mutablePlaybackParameters.postValue(null)
        clearSource()
    }

    /**
     * Unlike loadMedia, this never skips and leaves sources unchanged.
     */
    fun reloadSource() {
        try {
            clearValues()

            player.reloadMediaItem()
        }catch (e : EmptyVideoSourcesException){
            onPlayerError(PlaybackException(null, e, 1000003))
        }catch (e : UnsupportedMediaTypeException){
            onPlayerError(PlaybackException(null, e, 1000004))
        }catch (e : MediaException){
            onPlayerError(PlaybackException(null, e, 2000001))
        }catch (e : b0_2){
            onPlayerError(PlaybackException(null, e, 3000001))
        }
    }

    override fun onTrackSelectionsChanged(
        availableFormats: List<MediaFormat>,
        subtitles: List<SubsTrackFormat>,
        audioTracks: List<AudioFormat>
    ) {
        PlayerLogger.logDebug(TAG, "Tracks has changed")
        mutableTracks.postValue(AvailableTracks(availableFormats, subtitles, audioTracks))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppInBackground() {
        PlayerLogger.logDebug(TAG, "App goes to background, PlaybackController.onStop")

        // Only controller resources are released; sources are kept so ON_START can load them
        // again.
        player.releaseResources()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartFragment() {
        // Does nothing until a load has succeeded; goes through loadMedia, so the same-source skip
        // applies.
        sources?.let { loadMedia(it) }
    }
}
