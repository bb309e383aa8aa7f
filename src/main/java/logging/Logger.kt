package logging

import timber.log.Timber

/**
 * The app's log: messages are built lazily and go to Timber (whatever trees the app planted).
 */
object Logger {

    fun log(message: () -> String) {
        // The message lambda is run even when no tree is planted.
        Timber.d(message())
    }

    /** Adds a logger that receives every later message. */
    fun install(logger: Timber.Tree) {
        Timber.plant(logger)
    }
}
