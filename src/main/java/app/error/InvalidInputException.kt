/*
 * Plain exception carrying only a message, with no cause attached.
 */
package app.error

class InvalidInputException(msg: String) : Exception(msg)
