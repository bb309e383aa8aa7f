/*
 * Message-only exception; no cause is chained to it at construction.
 */
package app.error

class LoadFailedException(msg: String) : Exception(msg)
