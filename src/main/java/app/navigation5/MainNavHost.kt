/*
 * Navigation host with a single destination: the main route is both the start destination and the
 * only registered screen, and that screen renders MainScreen. Each view model comes from
 * hiltViewModel inside the destination, so it is scoped to that back-stack entry and survives
 * recomposition. The registrar and dataString pass straight through to MainScreen.
 */
package app.navigation5

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.mainscreen.MainScreen
import app.navigation9.NavControllerRegistrar
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioDetailsViewModel
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioPlayerViewModel
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import co.dalmelor.tvpteen.android.ui.details.video.viewmodel.VideoDetailsViewModel
import co.dalmelor.tvpteen.android.ui.gallery.viewmodel.GalleryViewModel
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainViewModel

@Composable
fun MainNavHost(
    mainNavHostController: NavHostController,
    navControllerRegistrar: NavControllerRegistrar,
    dataString: String
) {
    // Only fullRoute is read from each new MainRouteDefinition, so the start destination matches
    // the composable below only while both calls produce the same string.
    NavHost(
        mainNavHostController,
        MainRoute.MainRouteDefinition().fullRoute
    ) {
        composable(MainRoute.MainRouteDefinition().fullRoute) {
            MainScreen(
                navControllerRegistrar,
                hiltViewModel<MainViewModel>(),
                hiltViewModel<AudioDetailsViewModel>(),
                hiltViewModel<AudioPlayerViewModel>(),
                hiltViewModel<VideoDetailsViewModel>(),
                hiltViewModel<DefaultPlaybackViewModel>(),
                hiltViewModel<GalleryViewModel>(),
                dataString
            )
        }
    }
}
