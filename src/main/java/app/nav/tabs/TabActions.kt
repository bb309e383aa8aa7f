/*
 * Actions a tab screen triggers: retry, open settings, select an item, go back.
 */
package app.nav.tabs

interface TabActions {
    fun retry()

    fun openSettings()

    fun selectItem(index: Int)

    fun navigateBack()
}
