/*
 * Thin wrapper over Android Log that adds a PLAYER_ prefix to tags. Debug output depends on
 * isLoggable, while errors are always logged.
 */
package app.player.media

import android.util.Log

object PlayerLogger {
    fun logDebug(tag: String, message: String) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message)
        }
    }

    fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }

    fun tagFor(suffix: String): String {
        // A 20-character suffix keeps its first 15 characters, giving a 22-character tag.
        val shortSuffix = if (suffix.length > 16) {
            "PLAYER_${suffix.substring(0, 15)}"
        } else {
            "PLAYER_$suffix"
        }
        return shortSuffix
    }
}
