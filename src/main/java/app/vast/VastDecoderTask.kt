package app.vast

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.cookie.VastCookieCache
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * One VAST fetch: reads the ad tag with the request's and the stored cookies, keeps the cookie the
 * ad server sets, and hands the body to the callback on the main thread unless stopped first.
 */
class VastDecoderTask(
    private val context: Context,
    private val vastCookieCache: VastCookieCache,
    private val request: VastDecoderRequest,
) {
    @Volatile private var stopped = false

    fun start(callback: VastDecoder.DecoderCallback) {
        val main = Handler(Looper.getMainLooper())
        thread(name = "VastDecoderTask") {
            val body = runCatching {
                val connection = URL(request.brokenVastUrl).openConnection() as HttpURLConnection
                // Request cookies come first, then the stored one; an empty stored cookie is left
                // out.
                val cookies = listOfNotNull(request.cookies, vastCookieCache.getVastCookie().ifEmpty { null })
                // Must run before getHeaderField, which opens the connection, because request
                // properties cannot be set after that.
                if (cookies.isNotEmpty()) connection.setRequestProperty("Cookie", cookies.joinToString("; "))
                connection.getHeaderField("Set-Cookie")?.let(vastCookieCache::saveCookie)
                connection.inputStream.bufferedReader().use { it.readText() }
            }.getOrNull()
            main.post {
                // Any exception yields null and onFailure, while an empty body still counts as
                // success.
                if (!stopped) if (body != null) callback.onSuccess(body) else callback.onFailure()
            }
        }
    }

    /**
     * Only skips the callback; the request already running is not cancelled.
     */
    fun stop() {
        stopped = true
    }
}
