package app.ui.screen

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.navigation5.MainNavHost
import app.navigation5.MainRoute
import app.navigation9.NavControllerRegistrar
import app.theme.AppTheme
import co.dalmelor.tvpteen.android.ui.TvpTeenAppViewModel

/**
 * Builds the root composable. It wraps everything in AppTheme, using the dark-theme flag read from
 * the view model's state flow, and places a Scaffold whose content is MainNavHost. A navigation
 * controller is kept across recompositions and registered with NavControllerRegistrar under
 * MainRoute. The same registrar and dataString are handed to MainNavHost, so navigation code can
 * reach the registered controller.
 */
@Composable
fun Content(
    viewModel: TvpTeenAppViewModel,
    navControllerRegistrar: NavControllerRegistrar,
    key: String,
    dataString: String
) {
    // Reads the current value of state on each recomposition, so a theme change redraws the whole
    // content.
    AppTheme.AppThemeContent(
        isDarkTheme = viewModel.state.collectAsState().value.isDarkTheme,
        content = {
            val scaffoldState = rememberScaffoldState()
            val navController =
                rememberNavController().also { navController ->
                    // Registers the controller once per key value
                    remember(key) {
                        // rememberNavController is not keyed on key, so a new key value repeats
                        // this call with the same controller object rather than a new one.
                        navControllerRegistrar.register(MainRoute, navController)
                    }
                }
            Scaffold(
                scaffoldState = scaffoldState,
                content = {
                    MainNavHost(
                        navController,
                        navControllerRegistrar,
                        dataString
                    )
                }
            )
        }
    )
}
