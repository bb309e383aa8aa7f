/*
 * A fluent builder that collects optional collaborators. Its setters return the builder for
 * chaining; build then makes a controller with the default transformer URL and a new DRM support
 * verifier.
 */
package playercontroller

import android.content.Context
import app.callbacks.Listener
import app.playback2.PlaybackController
import app.playback2.PlayerParams
import app.vastcookie.VastCookieProvider
import com.google.ads.interactivemedia.v3.api.AdEvent
import drm.DrmSupportVerifier
import fendato.TransformerUrlSource

/** Builds a [PlaybackController] with the default VAST transformer page. */
class PlaybackControllerBuilder(private val context: Context) {
    /**
     * Each of these stays null until its setter is called, and is passed on as it stands.
     */
    private var vastCookieProvider: VastCookieProvider? = null
    private var listener: Listener? = null
    private var adEventListener: AdEvent.AdEventListener? = null

    fun setVastCookieProvider(provider: VastCookieProvider) = apply { vastCookieProvider = provider }

    fun setListener(listener: Listener) = apply { this.listener = listener }

    fun setAdEventListener(listener: AdEvent.AdEventListener) = apply { adEventListener = listener }

    /**
     * Every build makes a new controller. Both listeners are set after construction, and any that
     * were never set go in as null.
     */
    fun build(): PlaybackController =
        PlaybackController(context, PlayerParams(context), TransformerUrlSource.DefaultTransformerUrl, DrmSupportVerifier(), vastCookieProvider).also {
            it.setAnalyticsListener(listener)
            it.setAdEventListener(adEventListener)
        }
}
