package app.error

/**
 * An error reported as its message.
 */
data class ErrorResult(val message: String)
