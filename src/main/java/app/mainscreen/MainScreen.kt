/*
 * Builds the app's root screen from one MainViewModel state: a Scaffold whose bottom bar switches
 * between four tab navigation hosts, with a video or audio detail layer and then the gallery
 * viewer stacked over the tab content. Data flows one way: the screen collects viewModel.state and
 * renders it, and user actions (tab clicks, back presses, the deep link, a tab's first render) go
 * back as view model calls. Each tab creates its own NavController and registers it with the
 * shared NavControllerRegistrar under that tab's route object. All three video layouts get the
 * same videoDetailsViewModel and playbackViewModel, and both audio layouts get the same audio
 * pair.
 */
package app.mainscreen

import app.account.routes.AccountNavHost
import app.account.routes.NavRoute
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import audio.AudioDetailsScreen
import app.ui.audio.AudioFloatingPlayer
import app.categories.CategoriesDestinations
import app.categories.CategoriesNavHost
import ui.tcs.TcsScreen
import co.dalmelor.tvpteen.android.ui.cmp.viewModel.CmpViewModel
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioDetailsViewModel
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioPlayerViewModel
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import co.dalmelor.tvpteen.android.ui.details.video.viewmodel.VideoDetailsViewModel
import co.dalmelor.tvpteen.android.ui.gallery.viewmodel.GalleryViewModel
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainTab
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainViewModel
import coil.compose.rememberImagePainter
import coil.transform.CircleCropTransformation
import app.nav.FavouritesDestination
import app.nav.NavigationHost
import taltalin.AppNavHost
import taltalin.FeedNavRoute
import gallery.GalleryImageViewerContent as GalleryImageViewerScreen
import ui.state.AccountIcon
import ui.state.BackState
import app.navigation9.NavControllerRegistrar
import pl.swipeto.R
import app.screen.KeepScreenOn
import screen.LockScreenOrientation
import screen.bottomBarWidth
import screen.isLandscape
import theme.BackgroundColor
import ui.item.UiItem
import app.ui.filter.VideoDetailsScreen
import app.audience.monitoring.FullScreenTvpPlayer as FullScreenPlayer
import app.audience.monitoring.VideoPlayerOverlay
import app.audience.monitoring.PlayerScreen as VideoPlayerOverlayLandscape

@Composable
fun MainScreen(
    navControllerRegistrar: NavControllerRegistrar,
    viewModel: MainViewModel,
    audioDetailsViewModel: AudioDetailsViewModel,
    audioPlayerViewModel: AudioPlayerViewModel,
    videoDetailsViewModel: VideoDetailsViewModel,
    playbackViewModel: DefaultPlaybackViewModel,
    galleryViewModel: GalleryViewModel,
    dataString: String
) {
    // Keyed on Unit, so dataString is handed to the view model once when MainScreen enters
    // composition; a later change to dataString alone does not resend it.
    LaunchedEffect(Unit) { viewModel.onDeepLink(dataString) }
    // Every new state emission recomposes the screen, and each branch below reads this one
    // snapshot.
    val state by viewModel.state.collectAsState()

    // System back is intercepted only while the state says a custom back is in effect; otherwise
    // the press goes to other registered handlers or the activity.
    BackHandler(enabled = state.backState.enabled) {
        when (state.backState) {
            // The handler is only enabled when enabled is true, so reaching this branch means
            // the enabled check and the Hidden state disagree; it fails loudly rather than
            // swallowing the back press.
            BackState.Hidden -> throw IllegalStateException("Custom back should be disabled by default")
            // Back closes the gallery viewer, while Exit and Home both take the same full-screen
            // close path.
            BackState.Back -> viewModel.onCloseGallery()
            BackState.Exit -> viewModel.onCloseFullScreen()
            BackState.Home -> viewModel.onCloseFullScreen()
        }
    }
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        bottomBar = {
            if (state.bottomBarVisible) {
                // Width comes from bottomBarWidth(), the same value the landscape audio player
                // uses for its own width.
                BottomNavigationBar(width = bottomBarWidth()) { navItem ->
                    selected(navItem == state.selectedNavItem)
                    onClick { viewModel.selectTab(navItem) }
                    icon { BottomNavigationItemIcon(navItem, state.accountIcon) }
                }
            }
        },
    ) { innerPadding ->

        if (state.cmpScreenOnTop) {
            // TcsScreen replaces all tab content while cmpScreenOnTop is true; its CmpViewModel
            // comes from Hilt here instead of being passed in like the others.
            val cmpViewModel = hiltViewModel<CmpViewModel>()
            TcsScreen(viewModel = cmpViewModel)
        } else {
            // Only the selected tab's branch is composed, so leaving a tab disposes its
            // NavController and back stack; returning builds a fresh controller.
            when (state.selectedNavItem) {
                MainTab.FEED ->  {
                    val navController = rememberNavController()
                    // Keying remember on the controller makes register run once per controller
                    // instance, not on every recomposition; the new controller made on each return
                    // to this tab is registered again.
                    remember(navController) {
                        navControllerRegistrar.register(FeedNavRoute, navController)
                    }
                    AppNavHost(navController)
                    // Runs once each time this tab branch enters composition, after the host has
                    // been composed.
                    LaunchedEffect(Unit) {
                        viewModel.onRendered()
                    }
                }
                // Same pattern as the feed tab, with the categories route and host.
                MainTab.CATEGORIES -> {
                    val navController = rememberNavController()
                    remember(navController) {
                        navControllerRegistrar.register(CategoriesDestinations, navController)
                    }
                    CategoriesNavHost(navController)
                    LaunchedEffect(Unit) {
                        viewModel.onRendered()
                    }
                }

                MainTab.FAVOURITES -> {
                    val navController = rememberNavController()
                    // Keyed on selectedNavItem instead of the controller; inside this branch that
                    // value is always FAVOURITES, so registration still happens once per entry
                    // into the branch.
                    remember(state.selectedNavItem) {
                        navControllerRegistrar.register(FavouritesDestination, navController)
                    }
                    NavigationHost(navController)
                    LaunchedEffect(Unit) {
                        viewModel.onRendered()
                    }
                }
                MainTab.ACCOUNT ->  {
                    val navController = rememberNavController()
                    remember(navController) {
                        navControllerRegistrar.register(NavRoute, navController)
                    }
                    AccountNavHost(navController)
                    LaunchedEffect(Unit) {
                        viewModel.onRendered()
                    }
                }
                else -> Unit
            }
        }
        // Scaffold places all body children at the same origin, so this layer, drawn after the tab
        // content, sits on top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            // IdItem variants select a video layer, CountItem variants an audio layer, and
            // NoneItem draws nothing over the tabs.
            when (val content = state.detailsCommand) {
                UiItem.NoneItem -> Unit
                is UiItem.IdItem -> {
                    when (content) {
                        is UiItem.IdItem.LabeledIdItem -> Box(
                            modifier = Modifier.fillMaxSize().background(BackgroundColor)
                        ) {
                            // The opaque BackgroundColor fill on the wrapping Box hides the tab
                            // content behind the full details screen.
                            VideoDetailsScreen(
                                viewModel = videoDetailsViewModel,
                                playbackViewModel = playbackViewModel
                            )
                        }
                        is UiItem.IdItem.PlainIdItem -> if (isLandscape()) {
                            // The mini player docks bottom-right in landscape and bottom-center in
                            // portrait, raised 56 dp from the bottom edge in both.
                            VideoPlayerOverlayLandscape(
                                modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 56.dp),
                                videoDetailsViewModel = videoDetailsViewModel,
                                playbackViewModel = playbackViewModel
                            )
                        } else {
                            VideoPlayerOverlay(
                                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 56.dp),
                                videoDetailsViewModel = videoDetailsViewModel,
                                playbackViewModel = playbackViewModel
                            )
                        }
                        is UiItem.IdItem.SingleIdItem -> {
                            LockScreenOrientation(0)
                            // Full-screen playback covers the whole body, after
                            // LockScreenOrientation is called with 0.
                            FullScreenPlayer(
                                modifier = Modifier.fillMaxSize(),
                                playbackViewModel = playbackViewModel,
                                videoDetailsViewModel = videoDetailsViewModel
                            )
                        }
                        else -> Unit
                    }
                    // Called for every IdItem, including subtypes the inner when renders nothing
                    // for.
                    KeepScreenOn.keepScreenOn()
                }
                is UiItem.CountItem -> {
                    when (content) {
                        is UiItem.CountItem.LabeledCountItem -> Box(
                            modifier = Modifier.fillMaxSize().background(BackgroundColor)
                        ) {
                            // As with video details, the opaque background hides the tab content
                            // behind this screen.
                            AudioDetailsScreen(
                                audioDetailsViewModel = audioDetailsViewModel,
                                audioPlayerViewModel = audioPlayerViewModel
                            )
                        }
                        is UiItem.CountItem.SingleCountItem -> if (isLandscape()) {
                            // In landscape the audio player takes the bottom bar's width at the
                            // right edge; in portrait it spans the full width at the bottom
                            // center.
                            AudioFloatingPlayer(
                                modifier = Modifier.width(bottomBarWidth()).align(Alignment.BottomEnd)
                                    .padding(bottom = 56.dp),
                                audioDetailsViewModel = audioDetailsViewModel,
                                audioPlayerViewModel = audioPlayerViewModel
                            )
                        } else {
                            AudioFloatingPlayer(
                                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                                    .padding(bottom = 56.dp),
                                audioDetailsViewModel = audioDetailsViewModel,
                                audioPlayerViewModel = audioPlayerViewModel
                            )
                        }
                        else -> Unit
                    }
                    // As with video, called for every CountItem subtype, including those that
                    // render nothing.
                    KeepScreenOn.keepScreenOn()
                }
                else -> Unit
            }
        }
        // Composed last and unconditionally, so the gallery viewer draws over both the tab content
        // and any detail layer; whether it shows anything is decided by galleryViewModel.
        Box(modifier = Modifier.fillMaxSize()) {
            GalleryImageViewerScreen(
                viewModel = galleryViewModel,
            )
        }
    }
}

@Composable
private fun BottomNavigationItemIcon(
    navItem: MainTab,
    accountIcon: AccountIcon
) {
    // The account tab uses Image, which applies no tint, so a profile photo keeps its colours; the
    // other tabs use Icon, tinted with the current content colour.
    when (navItem) {
        MainTab.ACCOUNT -> {
            // A placeholder keeps its drawable's own size, while a profile picture is fixed at 22
            // dp so a large loaded image cannot stretch the tab.
            val modifier = if (accountIcon is AccountIcon.Placeholder) Modifier
            else Modifier.size(22.dp)
            Image(
                painter = accountIcon.tabIconPainter(),
                contentDescription = null,
                modifier = modifier,
            )
        }
        else -> Icon(
            painter = painterResource(id = navItem.tabIconResId),
            contentDescription = null,
        )
    }
}

val MainTab.tabIconResId
    /**
     * A when used as an expression must cover every MainTab case, so a new tab without an icon
     * here fails to compile.
     */
    @DrawableRes get() = when (this) {
        MainTab.ACCOUNT -> R.drawable.ic_menu_profile
        MainTab.CATEGORIES -> R.drawable.ic_menu_categories
        MainTab.FEED -> R.drawable.ic_menu_feed
        MainTab.FAVOURITES -> R.drawable.ic_menu_favourites
    }

@Composable
fun AccountIcon.tabIconPainter(): Painter {
    // A placeholder reuses the profile drawable. A profile picture is loaded by Coil from
    // imageUrl, shows that same drawable until the image arrives, and is cropped to a circle.
    // rememberImagePainter keeps the painter across recompositions.
    return when (this) {
        AccountIcon.Placeholder -> {
            painterResource(id = R.drawable.ic_menu_profile)
        }
        is AccountIcon.WithProfilePicture -> rememberImagePainter(
            data = imageUrl,
            builder = {
                placeholder(R.drawable.ic_menu_profile)
                transformations(CircleCropTransformation())
                build()
            }
        )
    }
}
