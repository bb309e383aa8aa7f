/*
 * Gives subclasses an extension that joins strings with ". " between them.
 */
package app.login

abstract class TextJoiner {

    fun List<String>.joinSentences(): String =
        joinToString(separator = ". ")

    companion object
}
