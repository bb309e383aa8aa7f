/*
 * Contract for moving from account details to an info-details screen, and for being dismissed.
 */
package app.account.details

import app.lifecycle2.Dismissable

interface AccountDetailsNavigator : Dismissable {
    fun navigateToInfoDetails(index: Int)
}
