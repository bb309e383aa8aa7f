/*
 * Exception that chains the given parent exception as its cause.
 */
package app.error

class WrappedErrorException(msg: String, parent: Exception) : Exception(msg, parent)
