/*
 * Base for media errors; each subclass supplies a fixed message.
 */
package app.media.error

abstract class MediaException(message: String) : Exception(message)
