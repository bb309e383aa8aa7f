/*
 * Groups the info-details screens as composable lambdas, each pairing one screen with a view model
 * that Hilt supplies when the lambda is composed. Because they are stored as values, callers can
 * pass them as content without creating view models themselves.
 */
package app.infodetails

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.contact2.ContactScreen
import app.editor.follow.EditorsScreen
import app.regulations.ui.RegulationsScreen
import app.ui.privacypolicy.showPrivacyPolicyRoute
import faq.view.FaqScreen
import co.dalmelor.tvpteen.android.ui.infoDetails.view.contact.viewModel.ContactViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.editors.viewModel.EditorsViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.faq.viewModel.FAQViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.privacyPolicy.viewModel.PrivacyPolicyViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.view.regulations.viewModel.RegulationsViewModel

object InfoDetailsScreens {

    /**
     * hiltViewModel runs during composition, so the view model comes from the ViewModelStoreOwner
     * in scope where the lambda is invoked, not from this object.
     */
    val editorsScreen: @Composable () -> Unit = {
        EditorsScreen(viewModel = hiltViewModel<EditorsViewModel>())
    }

    val privacyPolicyScreen: @Composable () -> Unit = {
        showPrivacyPolicyRoute(viewModel = hiltViewModel<PrivacyPolicyViewModel>())
    }

    val faqScreen: @Composable () -> Unit = {
        FaqScreen(viewModel = hiltViewModel<FAQViewModel>())
    }

    val contactScreen: @Composable () -> Unit = {
        ContactScreen(viewModel = hiltViewModel<ContactViewModel>())
    }

    val regulationsScreen: @Composable () -> Unit = {
        RegulationsScreen(viewModel = hiltViewModel<RegulationsViewModel>())
    }

}
