package app.logging

/**
 * The app's log, written through [AndroidLogger] under one tag.
 */
object Logger {
    private const val TAG = "App"
    private val logger: Logger2 = AndroidLogger()

    fun v(message: String) {
        logger.verbose(TAG, message)
    }

    /**
     * The message lambda runs on every call; no level check skips it.
     */
    fun d(message: () -> String) {
        logger.debug(TAG, message())
    }

    fun e(message: () -> String) {
        logger.error(TAG, message())
    }
}
