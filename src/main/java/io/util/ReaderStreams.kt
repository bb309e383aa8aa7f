package io.util

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies this reader to the given output [out] writer, returning the number of characters copied.
 *
 * This method does not enclose the reader in buffering streams,
 * you are responsible for ensuring that the reader is buffered.
 */
public fun Reader.copyTo(out: Writer, bufferSize: Int = 8 * 1024): Long {
  // Long, so a total above Int.MAX_VALUE characters does not overflow.
  var charsCopied: Long = 0
  val buffer = CharArray(bufferSize)
  var chars = read(buffer)
  // A read returning 0 keeps looping; only a negative count, meaning end of stream, stops it.
  while (chars >= 0) {
    out.write(buffer, 0, chars)
    charsCopied += chars
    chars = read(buffer)
  }
  return charsCopied
}

/**
 * Reads this reader content as a text.
 */
public fun Reader.readText(): String {
  val sb = StringWriter()
  copyTo(sb)
  return sb.toString()
}
