/*
 * Lists the two sign-in providers a registration can use, selected by ordinal.
 */
package co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel

enum class LoginProvider {
    GOOGLE,
    FACEBOOK
}
