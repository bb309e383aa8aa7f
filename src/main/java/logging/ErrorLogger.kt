package logging

import timber.log.Timber

/**
 * The app's error log: the message and its cause go to Timber, as [Logger]'s messages do.
 */
object ErrorLogger {

    fun log(message: String, throwable: Throwable) {
        // Logged at error priority, unlike Logger.log's debug messages.
        Timber.e(throwable, message)
    }
}
