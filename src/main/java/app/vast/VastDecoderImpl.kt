/*
 * Builds a VastDecoderRequest from the provider's URL, the VAST URL, duration and optional
 * cookies, wraps it in a VastDecoderTask and starts it. Each decode first stops the previous task
 * through release, so this instance tracks only one.
 */
package app.vast

import android.content.Context
import app.cookie.VastCookieCache
import fendato.TransformerUrlSource as VastDecoderUrlProvider
import app.vastcookie.VastCookieProvider

class VastDecoderImpl(
    private val context: Context,
    private val vastDecoderUrlProvider: VastDecoderUrlProvider,
    private val vastCookieProvider: VastCookieProvider?,
    private val vastCookieCache: VastCookieCache,
) : VastDecoder {

    /**
     * Set only after start returns without throwing; null before any start and after release.
     */
    private var currentDecoder: VastDecoderTask? = null

    override fun decode(vastUrl: String, duration: Long, decoderCallback: VastDecoder.DecoderCallback) {
        val request = VastDecoderRequest(
            decoderUrl = vastDecoderUrlProvider.url,
            brokenVastUrl = vastUrl,
            duration = duration,
            cookies = vastCookieProvider?.cookie
        )
        val vastDecoder = VastDecoderTask(
            context = context,
            vastCookieCache = vastCookieCache,
            request = request
        )
        startDecoding(vastDecoder, decoderCallback)
    }

    private fun startDecoding(vastDecoder: VastDecoderTask, decoderCallback: VastDecoder.DecoderCallback) {
        // Stops the earlier task first, even if the new one then fails to start.
        release()
        try {
            vastDecoder.start(decoderCallback)
            currentDecoder = vastDecoder
        } catch (e: Exception) {
            e.printStackTrace()
            // A task whose start threw is not kept; the caller learns of it only through
            // onFailure.
            currentDecoder = null
            decoderCallback.onFailure()
        }
    }

    override fun release() {
        currentDecoder?.stop()
        currentDecoder = null
    }

}
