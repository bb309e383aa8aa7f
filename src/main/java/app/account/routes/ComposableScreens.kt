/*
 * Maps each navigation destination to its content: a composable lambda that, when the navigation
 * host shows that destination, asks Hilt for the screen's view model and passes it to the screen
 * function. All the lambdas share one type, a composable extension on AnimatedContentScope taking
 * the NavBackStackEntry, so any of them can be handed to the navigation graph the same way. The
 * lambdas share no state. Each view model is scoped to the back stack entry in which its lambda
 * runs.
 */
package app.account.routes

import j9.AccountSetupCategoryScreen
import accountsetup.PersonalDataContent
import profilephoto.AccountSetUpProfilePhotoScreen as AccountSetupProfilePhotoScreen
import app.accountsetup.ui.AccountSetupStartScreen
import app.follow.AccountScreen
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import categoryBlock.ui.CategoryBlock
import co.dalmelor.tvpteen.android.ui.account.viewModel.AccountViewModel
import co.dalmelor.tvpteen.android.ui.accountSetupCategory.viewModel.AccountSetupCategoryViewModel
import co.dalmelor.tvpteen.android.ui.accountSetupPersonalData.viewModel.AccountSetupPersonalDataViewModel
import co.dalmelor.tvpteen.android.ui.accountSetupProfilePhoto.viewModel.AccountSetupProfilePhotoViewModel
import co.dalmelor.tvpteen.android.ui.accountSetupStart.viewModel.AccountSetupStartViewModel
import co.dalmelor.tvpteen.android.ui.categoryBlock.viewmodel.CategoryBlockViewModel
import co.dalmelor.tvpteen.android.ui.details.news.viewmodel.NewsDetailsViewModel
import co.dalmelor.tvpteen.android.ui.belmeRel.viewModel.BelmeRelViewModel
import co.dalmelor.tvpteen.android.ui.info.viewModel.InfoViewModel
import co.dalmelor.tvpteen.android.ui.infoDetails.viewModel.InfoDetailsViewModel
import co.dalmelor.tvpteen.android.ui.isLogged.viewModel.IsLoggedViewModel
import co.dalmelor.tvpteen.android.ui.login.viewmodel.LoginViewModel
import co.dalmelor.tvpteen.android.ui.register.viewModel.RegisterViewModel
import co.dalmelor.tvpteen.android.ui.registerAgreements.viewModel.RegisterAgreementsViewModel
import app.ui.stats.BelmeRelScreen
import app.info.screen.InfoScreen
import app.infodetails.InfoDetailsScreen
import app.ui.isLogged.Content
import app.login.forgotpassword.LoginScreen
import app.article2.NewsDetailsScreen
import app.register.RegisterScreen
import ui.registerAgreements.RegisterAgreementsContent

// Navigation destinations: each one resolves its Hilt view model and renders the matching screen.
object ComposableScreens {

    /**
     * Every destination is a lambda held by this object, so each screen's composable body is
     * created once rather than on every navigation, in the shape a destination's content takes.
     */
    val isLoggedScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Content(viewModel = hiltViewModel<IsLoggedViewModel>())
    }

    /**
     * The NavBackStackEntry parameter is never read by any destination here. Instead,
     * hiltViewModel takes the current entry as its view model store owner. The same LoginViewModel
     * instance therefore comes back while this entry stays on the back stack, and a new one is
     * made after the entry is popped.
     */
    val loginScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { LoginScreen(viewModel = hiltViewModel<LoginViewModel>()) }

    /**
     * None of these lambdas uses the AnimatedContentScope receiver. It is there only so the lambda
     * matches the content type a destination expects.
     */
    val accountScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AccountScreen(
            viewModel = hiltViewModel<AccountViewModel>()
        )
    }

    val infoScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { InfoScreen(viewModel = hiltViewModel<InfoViewModel>()) }

    val registerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RegisterScreen(viewModel = hiltViewModel<RegisterViewModel>())
    }

    /**
     * The lambda ignores its entry, and Hilt builds the view model from that entry. So any route
     * arguments for this destination can reach InfoDetailsViewModel through its SavedStateHandle,
     * not through this call.
     */
    val infoDetailsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { InfoDetailsScreen(viewModel = hiltViewModel<InfoDetailsViewModel>()) }

    val accountSetupStartScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AccountSetupStartScreen(viewModel = hiltViewModel<AccountSetupStartViewModel>())
    }

    /**
     * Each setup step is its own destination with its own entry, so each step's view model lives
     * and dies with that entry. These lambdas carry no data from one step to the next.
     */
    val accountSetupPersonalDataScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PersonalDataContent(viewModel = hiltViewModel<AccountSetupPersonalDataViewModel>())
    }

    /**
     * AccountSetupProfilePhotoScreen is an import alias of AccountSetUpProfilePhotoScreen.
     */
    val accountSetupProfilePhotoScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AccountSetupProfilePhotoScreen(viewModel = hiltViewModel<AccountSetupProfilePhotoViewModel>())
    }

    val belmeRelScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BelmeRelScreen(
            viewModel = hiltViewModel<BelmeRelViewModel>()
        )
    }

    val newsDetailsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { NewsDetailsScreen(viewModel = hiltViewModel<NewsDetailsViewModel>()) }

    /**
     * CategoryBlock and AccountSetupCategoryScreen use different view model types, so these two
     * destinations never share an instance, even when both are on the back stack.
     */
    val categoryBlockScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CategoryBlock(viewModel = hiltViewModel<CategoryBlockViewModel>()) }

    /**
     * A new destination must follow the same pattern: the same content type. Otherwise it cannot be
     * passed where the other destinations are used.
     */
    val accountSetupCategoryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { AccountSetupCategoryScreen(viewModel = hiltViewModel<AccountSetupCategoryViewModel>()) }
    /**
     * The screen functions here take their view model through the viewModel parameter. If no view model
     * is supplied, each screen resolves its own from the destination's scope.
     */
    val registerAgreementsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RegisterAgreementsContent(viewModel = hiltViewModel<RegisterAgreementsViewModel>())
    }
}
