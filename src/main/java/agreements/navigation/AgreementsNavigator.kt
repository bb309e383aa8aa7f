/*
 * Declares moves between the info, info details, login and register-agreements destinations, plus
 * going back.
 */
package agreements.navigation

import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.LoginProvider

interface AgreementsNavigator {
    fun openInfo()
    fun openLogin()
    fun openInfoDetails(infoId: Int)
    fun goBack()
    fun openRegisterAgreements(registerMode: LoginProvider)
}
