/*
 * Contract for a dismissable navigator with a single navigate action that takes no arguments.
 */
package app.navigation4

import app.lifecycle2.Dismissable

interface Navigator : Dismissable {
    fun navigate()
}
