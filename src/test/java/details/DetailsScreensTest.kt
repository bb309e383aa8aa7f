/*
 * Builds the favourites, news-details, gallery and editor-page view models by hand from the
 * ServiceModule, FlowModule and AuthUseCaseModule providers, then drives them through their public
 * calls. The fields form one shared object graph per test instance: the session store feeds both
 * the account gate and the favourites helper, and the error mapper is built from the feed
 * navigator, the string resolver, the logout use case and the account navigation. Work the view
 * models start on their io and main dispatchers is awaited through until, which idles
 * Robolectric's main looper while polling. Tests that need an account call repos.signIn first.
 */
package details

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account4.AccountEntryGate
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import app.auth.AuthModule
import app.auth.AuthUseCaseModule
import app.di5.FlowModule
import app.di5.ServiceModule
import app.nav.FavouritesDestination
import com.ixlera.sdk.Sdk
import co.dalmelor.tvpteen.android.ui.belmeRel.viewModel.BelmeRelViewModel
import co.dalmelor.tvpteen.android.ui.details.news.viewmodel.NewsDetailsViewModel
import co.dalmelor.tvpteen.android.ui.favourites.viewmodel.FavouritesViewModel
import co.dalmelor.tvpteen.android.ui.gallery.viewmodel.GalleryViewModel
import gallery.display.GalleryDisplayState
import gallery.open.GalleryOpenAction
import gallery.open.GalleryOpenRequest
import deeplink.DeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repos.Repos

/** The favourites, article, gallery and editor-page view models as Hilt builds them, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailsScreensTest {
    /**
     * As a field, the SDK is started when the test instance is created, before any view model is
     * built.
     */
    private val sdk = Sdk.start() // the marketing SDK, which the analytics and recommendations reach
    private val repos = Repos()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val io = FlowModule.io()
    private val main = FlowModule.main()
    private val feed = ServiceModule.provideRequestingFeedNavigator()
    private val account = ServiceModule.provideRequestingAccountNavigator()
    private val isLoggedIn = AuthUseCaseModule.provideSessionStore()
    private val gate = AccountEntryGate(isLoggedIn, ServiceModule.provideAccountNavigation(account))
    private val favourites = ServiceModule.provideFavouritesRepository()
    /**
     * The helper shares the repository held in favourites, so changes made through it show up both
     * in favourites.getFavouriteIds and in the view models given the same repository.
     */
    private val favouriteActions = ServiceModule.provideFavouritesOperationsHelper(favourites, isLoggedIn, account)
    private val strings = ServiceModule.provideStringResolver(context)
    private val errors = ServiceModule.provideErrorMapper(
        feed, strings,
        AuthUseCaseModule.provideExternalLogout(
            AuthUseCaseModule.provideSignInUseCase(AuthModule.provideFirebaseAuth(), AuthModule.provideSignInClient(context))
        ),
        ServiceModule.provideAccountNavigation(account),
    )

    /**
     * The getApps guard keeps a later test instance in the same process from initialising the
     * default Firebase app a second time, which FirebaseApp rejects.
     */
    init {
        // what the manifest's Firebase init provider does with the app's google-services settings
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
        )
    }

    /**
     * Polls check every 10 ms for up to 10 seconds, idling the main looper each round so that work
     * posted to it runs; once the deadline passes, the stdlib check call throws
     * IllegalStateException with "timed out".
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun favouritesAreListedAddedAndRemovedWhenSignedIn() = runBlocking {
        repos.signIn()
        // The view model receives the same favourites repository and helper as the fields, so its
        // list and the repository describe the same data.
        val vm = FavouritesViewModel(
            ServiceModule.provideFavouritesNavigator(ServiceModule.provideNavControllerRegistry()), favourites, gate, FlowModule.featureFlagFlow(),
            favouriteActions, io, main, ServiceModule.provideAudienceMonitor(), feed,
        )
        // The list is asserted right after fetchData without until, so this path relies on
        // uiStateFlow already being updated when fetchData returns.
        vm.fetchData()
        assertEquals(emptyList<Int>(), vm.uiStateFlow.value.items.map { it.id })
        // The favourite is added through the shared helper rather than the view model, so the
        // second fetchData has to pick item 1001 up from the repository.
        favouriteActions.handleOnFavouredClick(1001)
        vm.fetchData()
        assertEquals(listOf("Planets news 1"), vm.uiStateFlow.value.items.map { it.title })
        // Clicking the only listed item while it is a favourite removes it; the removal completes
        // asynchronously, hence the wait before the repository is checked.
        vm.onFavouredClick(vm.uiStateFlow.value.items.single())
        until { vm.uiStateFlow.value.items.isEmpty() }
        assertEquals(emptySet<Int>(), favourites.getFavouriteIds())
    }

    /**
     * Builds the details model for item 1001 from the "id" key in SavedStateHandle. deepLinks
     * defaults to a new flow that nothing collects, and a test passes its own flow when it needs
     * to see the links the model emits.
     */
    private fun article(deepLinks: MutableSharedFlow<DeepLink> = FlowModule.subscriptionFlow()): NewsDetailsViewModel {
        val graph = ServiceModule.provideGraphHolder().apply { setGraph(FavouritesDestination) } // the tab it opens in
        return NewsDetailsViewModel(
            SavedStateHandle(mapOf("id" to 1001)),
            ServiceModule.provideDetailsNavigator(ServiceModule.provideNavControllerRegistry(), graph),
            ServiceModule.provideNewsDetailsRepository(), ServiceModule.providePromotedUseCase(), ServiceModule.provideLikeUseCase(),
            favourites, ServiceModule.provideAlviVexUseCase(), ServiceModule.provideRecommendation(ServiceModule.provideIxleraRecommendationUseCase()),
            favouriteActions, FlowModule.featureFlagFlow(), gate, FlowModule.adFlow(), strings,
            deepLinks, io, main, errors, ServiceModule.provideAnalyticsSink(), ServiceModule.provideAudienceMonitor(),
            ServiceModule.provideCurrentGraphProvider(graph), ServiceModule.provideThemeStore(), feed,
        )
    }

    @Test
    fun articleDetailsAreLikedFavouredWithTheirSeeMoreItems() = runBlocking {
        repos.signIn()
        val vm = article()
        vm.refresh()
        // Title and promoted items are polled together so that the assertions below never run on a
        // half-loaded state.
        until { vm.screenState.value.title == "Planets news 1" && vm.screenState.value.promotedItems.isNotEmpty() }
        assertEquals(201, vm.screenState.value.editorId)
        // "see more": the other items of its category, in one page
        assertEquals(7, vm.screenState.value.promotedItems.size)
        // This fails if the article itself appears among its see-more items or if a further page
        // is offered.
        assertEquals(false, 1001 in vm.screenState.value.promotedItems.map { it.id } || vm.screenState.value.hasMoreItems)
        vm.like()
        until { vm.screenState.value.isLiked }
        vm.addToFavourites()
        until { vm.screenState.value.isFavourite }
        assertEquals(setOf(1001), favourites.getFavouriteIds())
        // A null uiError means neither the like nor the favourite was turned into an error by the
        // error mapper.
        assertNull(vm.screenState.value.uiError)
    }

    @Test
    fun articleRecommendsSimilarItemsSharesItsLinkAndHandsContentLinksOn() = runBlocking {
        val deepLinks = FlowModule.subscriptionFlow()
        val handed = mutableListOf<DeepLink>()
        // Collection starts on Dispatchers.Unconfined before the view model exists, so the
        // collector is already subscribed when onUrlClick emits; a shared flow hands values only
        // to current subscribers unless it replays.
        val collecting = launch(Dispatchers.Unconfined) { deepLinks.collect { handed += it } }
        val vm = article(deepLinks)
        vm.refresh()
        until { vm.screenState.value.shareUrl.isNotEmpty() && vm.screenState.value.recommendedItems.isNotEmpty() }
        assertEquals("/news/1001", vm.screenState.value.shareUrl)
        // the similar-items row as the marketing platform answers it (the stand-in has no "similar" promotion: no items)
        assertEquals(listOf("Recommended"), vm.screenState.value.recommendedItems.map { it.title })
        vm.onUrlClick("https://example.com/gallery/400") // the gallery's own links open the gallery instead
        vm.onUrlClick("https://example.com/page")
        until { handed.isNotEmpty() }
        // Only the second link reaches the flow, as a DeepLink.Url holding the full address.
        assertEquals(listOf<DeepLink>(DeepLink.Url("https://example.com/page")), handed)
        // Collecting a shared flow never completes on its own, so the collector is cancelled to
        // let runBlocking return.
        collecting.cancel()
    }

    @Test
    fun galleryOpensOnTheClickedImageAndPagesThroughItsImages() {
        // The view model watches openFlow, so assigning an OpenRequest to its value is what opens
        // the gallery.
        val openFlow = FlowModule.adFlow()
        val vm = GalleryViewModel(openFlow, ServiceModule.provideGalleryUseCase(), io, main)
        // Image 402 is the second of images 401 and 402, so the indicator starts at 2/2.
        openFlow.value = GalleryOpenAction.OpenRequest(GalleryOpenRequest(galleryId = 400, currentImageId = 402))
        until { vm.stateFlow.value.galleryDisplayState is GalleryDisplayState.Open }
        val open = vm.stateFlow.value.galleryDisplayState as GalleryDisplayState.Open
        assertEquals(listOf("/img/planet1.png", "/img/planet2.png"), open.imagesUrls)
        assertEquals("2/2", open.currentImageIndicatorText)
        // Next from the last image wraps round to the first image, shown as 1/2, and the indicator
        // is read without waiting, so this change is applied synchronously.
        vm.onNextClick()
        assertEquals("1/2", (vm.stateFlow.value.galleryDisplayState as GalleryDisplayState.Open).currentImageIndicatorText)
        vm.onCloseClick()
        until { vm.stateFlow.value.galleryDisplayState == GalleryDisplayState.ClosedGallery }
    }

    @Test
    fun editorPageIsFollowedAndUnfollowed() = runBlocking {
        repos.signIn()
        // The editor id 201 reaches the view model only through the "id" key of its
        // SavedStateHandle.
        val vm = BelmeRelViewModel(
            ServiceModule.provideEditorPageNavigator(ServiceModule.provideNavControllerRegistry()), ServiceModule.provideBelmeRelRepository(),
            ServiceModule.provideAlviVexUseCase(), ServiceModule.provideNewsUseCase(), ServiceModule.provideAudioUseCase(),
            ServiceModule.provideVideoUseCase(), favouriteActions, isLoggedIn, SavedStateHandle(mapOf("id" to 201)),
            FlowModule.settingsFlow(), FlowModule.featureFlagFlow(), io, main, errors, feed,
        )
        until { vm.state.value.belmeRel != null }
        val editor = vm.state.value.belmeRel!!.belmeRel
        assertEquals("Olek", editor.title)
        // the statistics: Olek's 12 items, their likes (1 + 3 + ... + 23) and comments
        assertEquals(listOf(12, 144, 0), listOf(editor.articlesCount, editor.articlesLikesCount, editor.articlesCommentsCount))
        assertEquals(false, vm.state.value.belmeRel!!.isObserved)
        assert(vm.state.value.items.isNotEmpty())
        vm.onFollowUnFollow()
        until { vm.state.value.belmeRel!!.isObserved }
        // Following raises the observer count by exactly one compared with the editor captured
        // before the click.
        assertEquals(editor.observersCount + 1, vm.state.value.belmeRel!!.belmeRel.observersCount)
        vm.onFollowUnFollow()
        // The second call toggles back, so onFollowUnFollow unfollows an editor that is already
        // followed.
        until { !vm.state.value.belmeRel!!.isObserved }
        assertNull(vm.state.value.uiError)
    }
}
