/*
 * Navigation entry points from the account area to its screens.
 */
package app.account.navigation

interface AccountNavigator {
    fun navigateToCategory(categoryId: Int)

    fun navigateToInfo()

    fun navigateToLogin()

    fun navigateToBelmeRel(editorId: Int)

    fun navigateToAccount()
}
