/*
 * Extends dismissal with opening a tab or an item by numeric index.
 */
package app.navigation6

import app.lifecycle2.Dismissable

interface Navigator : Dismissable {

    fun openTab(tabIndex: Int)

    fun openItem(itemIndex: Int)
}
