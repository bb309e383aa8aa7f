package app.playback2

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/** The track selector the controller's players share, and the last ExoPlayer made with it. */
class PlayerParams(val context: Context) {
    /**
     * One selector serves every player built from these params, so track parameters set on it
     * apply to each of them.
     */
    private val trackSelector = DefaultTrackSelector(context)
    /**
     * DefaultPlayerFactory sets this on each create; reading it before any player is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoPlayer: SimpleExoPlayer

    fun trackSelector(): DefaultTrackSelector = trackSelector
}

fun interface PlayerFactory {
    fun create(adViewManager: AdViewManager, adsLoaderProvider: AdsLoader.Provider): SimpleExoPlayer
}

/** Builds an ExoPlayer on the shared track selector, with the ads loader and ad view for ad tags. */
class DefaultPlayerFactory(private val playerParams: PlayerParams) : PlayerFactory {
    override fun create(adViewManager: AdViewManager, adsLoaderProvider: AdsLoader.Provider): SimpleExoPlayer =
        SimpleExoPlayer.Builder(playerParams.context)
            .setTrackSelector(playerParams.trackSelector())
            .setMediaSourceFactory(DefaultMediaSourceFactory(playerParams.context).setLocalAdInsertionComponents(adsLoaderProvider, adViewManager))
            .build()
            .also { playerParams.videoPlayer = it }
}
