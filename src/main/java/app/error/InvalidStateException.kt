/*
 * Exception holding just a message string and no underlying cause.
 */
package app.error

class InvalidStateException(msg: String) : Exception(msg)
