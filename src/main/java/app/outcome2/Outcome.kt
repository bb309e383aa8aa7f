package app.outcome2

/**
 * Outcome of doing some action.
 *
 */
sealed class Outcome {
    /**
     * Doing some action failed with an error.
     */
    data class Error(val errorText: String) : Outcome()

    /**
     * Doing some action failed with an exception.
     */
    data class Failure(val cause: Throwable?) : Outcome()

    /**
     * Outcome is some kind of "empty" state.
     */
    object Empty : Outcome()
}
