package io.util

import java.io.Closeable

/**
 * Closes this [Closeable] if it isn't null.
 *
 * Without a [cause], an exception thrown by [Closeable.close] propagates. With a [cause], such an
 * exception is added to [cause] as a suppressed exception instead of being thrown.
 */
public fun Closeable?.closeQuietly(cause: Throwable?): Unit {
  if (this == null) return
  if (cause == null) {
    close()
  } else {
    try {
      close()
    } catch (closeException: Throwable) {
      // The original failure stays the one reported; the close error is only attached to it.
      cause.addSuppressed(closeException)
    }
  }
}
