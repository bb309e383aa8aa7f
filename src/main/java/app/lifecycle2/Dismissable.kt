/*
 * Declares a single-method contract for anything a caller can close or dismiss.
 */
package app.lifecycle2

interface Dismissable {

    fun dismiss()
}
