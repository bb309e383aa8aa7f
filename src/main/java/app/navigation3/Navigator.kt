/*
 * Navigation contract that screens call to open an item, and that can be dismissed.
 */
package app.navigation3

import app.lifecycle2.Dismissable

interface Navigator : Dismissable {
    fun navigateToItem(id: Int)
}
