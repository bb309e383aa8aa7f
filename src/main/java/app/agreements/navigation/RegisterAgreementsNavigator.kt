/*
 * Declares the navigation actions of the register-agreements screen; registration also carries a
 * login provider and a token.
 */
package app.agreements.navigation

import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider

interface RegisterAgreementsNavigator {
    open fun navigateToNext()
    open fun navigateToPrivacy()
    open fun navigateToTerms()
    open fun navigateToMarketing()
    open fun navigateToRegistration(registerMode: LoginProvider, token: String)
}
