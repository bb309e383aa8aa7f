package app.account.routes

import j9.AccountSetupCategoryScreen
import accountsetup.PersonalDataContent
import profilephoto.AccountSetUpProfilePhotoScreen as AccountSetupProfilePhotoScreen
import app.accountsetup.ui.AccountSetupStartScreen
import app.follow.AccountScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
     * created once rather than on every navigation. The first argument is the group key Compose
     * uses to identify this lambda, so each destination needs a key that no other destination here
     * uses. The second argument is false, which marks the lambda as untracked. The cast gives the
     * shape a destination's content takes: the back stack entry, the Composer and the
     * changed-flags Int.
     */
    val isLoggedScreen = composableLambdaInstance(-1570726661, false, @Composable { it: NavBackStackEntry ->
        Content(vm = hiltViewModel<IsLoggedViewModel>())
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * The back stack entry parameter is not read in any destination here. Each screen gets its
     * data only from its view model.
     */
    val loginScreen = composableLambdaInstance(983570098, false, @Composable { it: NavBackStackEntry -> LoginScreen(vm = hiltViewModel<LoginViewModel>()) }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val accountScreen = composableLambdaInstance(1783144627, false, @Composable { it: NavBackStackEntry ->
        AccountScreen(
            vm = hiltViewModel<AccountViewModel>()
        )
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val infoScreen = composableLambdaInstance(-1712248140, false, @Composable { it: NavBackStackEntry -> InfoScreen(vm = hiltViewModel<InfoViewModel>()) }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val registerScreen = composableLambdaInstance(-912673611, false, @Composable { it: NavBackStackEntry ->
        RegisterScreen(vm = hiltViewModel<RegisterViewModel>())
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val infoDetailsScreen = composableLambdaInstance(-113099082, false, @Composable { it: NavBackStackEntry -> InfoDetailsScreen(vm = hiltViewModel<InfoDetailsViewModel>()) }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val accountSetupStartScreen = composableLambdaInstance(686475447, false, @Composable { it: NavBackStackEntry ->
        AccountSetupStartScreen(vm = hiltViewModel<AccountSetupStartViewModel>())
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val accountSetupPersonalDataScreen = composableLambdaInstance(1486049976, false, @Composable { it: NavBackStackEntry ->
        PersonalDataContent(vm = hiltViewModel<AccountSetupPersonalDataViewModel>())
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val accountSetupProfilePhotoScreen = composableLambdaInstance(-2009342791, false, @Composable { it: NavBackStackEntry ->
        AccountSetupProfilePhotoScreen(vm = hiltViewModel<AccountSetupProfilePhotoViewModel>())
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val belmeRelScreen = composableLambdaInstance(-1209768262, false, @Composable { it: NavBackStackEntry ->
        BelmeRelScreen(
            vm = hiltViewModel<BelmeRelViewModel>()
        )
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val newsDetailsScreen = composableLambdaInstance(-274442056, false, @Composable { it: NavBackStackEntry -> NewsDetailsScreen(vm = hiltViewModel<NewsDetailsViewModel>()) }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    val categoryBlockScreen = composableLambdaInstance(525132473, false, @Composable { it: NavBackStackEntry -> CategoryBlock(vm = hiltViewModel<CategoryBlockViewModel>()) }) as Function3<NavBackStackEntry, Composer, Int, Unit>

    /**
     * A new destination must follow the same pattern: a new key, the same false flag and the same
     * Function3 cast. Otherwise it cannot be passed where the other destinations are used.
     */
    val accountSetupCategoryScreen =
        composableLambdaInstance(1324707002, false, @Composable { it: NavBackStackEntry -> AccountSetupCategoryScreen(vm = hiltViewModel<AccountSetupCategoryViewModel>()) }) as Function3<NavBackStackEntry, Composer, Int, Unit>
    /**
     * The screen functions here take their view model through the vm parameter. If no view model
     * is supplied, each screen resolves its own from the destination's scope.
     */
    val registerAgreementsScreen = composableLambdaInstance(2124281531, false, @Composable { it: NavBackStackEntry ->
        RegisterAgreementsContent(vm = hiltViewModel<RegisterAgreementsViewModel>())
    }) as Function3<NavBackStackEntry, Composer, Int, Unit>
}
