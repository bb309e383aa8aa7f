/*
 * An IOException that carries the ErrorCode the stream was reset with and includes it in its
 * message.
 */
package net.lorralin

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

internal class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
