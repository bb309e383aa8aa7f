/*
 * Declares per-stream callbacks for reset, data, request headers and response headers, using
 * okhttp's HTTP/2 ErrorCode and Header types. It also provides one shared no-op instance that
 * accepts everything.
 */
package net.lorralin

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface Listener {
    companion object {
        @JvmField
        val noOp: Listener = Defaults.NoOpListener()
    }

    fun rstStream(streamId: Int, errorCode: ErrorCode)
    fun data(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean
    fun headers(streamId: Int, requestHeaders: List<Header>): Boolean
    fun responseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    object Defaults {
        class NoOpListener : Listener {
            override fun rstStream(streamId: Int, errorCode: ErrorCode) {

            }

            /**
             * Skips exactly length bytes, so the source is left past this data as if it had been
             * consumed, then reports success.
             */
            override fun data(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                source.skip(length.toLong())
                return true
            }

            override fun headers(streamId: Int, requestHeaders: List<Header>) = true
            override fun responseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean) = true
        }
    }

}
