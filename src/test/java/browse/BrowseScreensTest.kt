/*
 * Builds the feed, categories, category page and search view models by hand and runs each against
 * the backend that Backend.startCore brings up. The parts come from ServiceModule (imported as M),
 * FlowModule and the auth modules. Before every test a new account is registered and logged in,
 * and its token is saved in the TokenStore that CommonKoin resolves. Both analytics handlers are
 * replaced by ones that append to events. Each check first waits through until(), because loaded
 * state reaches the view models only as the main looper is turned.
 */
package browse

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics2.GoogleAnalyticsEventHandler
import app.auth.AuthModule
import app.analytics2.IxleraAnalyticsEventHandler
import app.event.EventData
import app.auth.AuthUseCaseModule
import app.auth.token.TokenStore
import app.common.koin.CommonKoin
import app.content2.FeedFilter
import com.ixlera.sdk.Sdk
import app.di5.FlowModule
import app.di5.ServiceModule as M
import app.home.model.HomeSection
import auth.TokenResult
import app.search.SearchResult
import co.dalmelor.tvpteen.android.ui.categories.viewmodel.CategoriesViewModel
import co.dalmelor.tvpteen.android.ui.categoryBlock.viewmodel.CategoryBlockViewModel
import co.dalmelor.tvpteen.android.ui.feed.viewmodel.FeedViewModel
import co.dalmelor.tvpteen.android.ui.search.viewmodel.SearchViewModel
import core.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.RegisterApiService
import taltalin.FeedNavRoute

/** The feed, categories, category page and search view models as Hilt builds them, on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseScreensTest {
    /**
     * Every EventData that either replacement analytics handler receives during a test.
     */
    private val events = mutableListOf<EventData>()
    /**
     * A getter, so each read asks ApplicationProvider for the current Application.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so it is built on first use from the context of that moment.
     */
    private val strings by lazy { M.provideStringResolver(context) }
    /**
     * The navigators, the controller registry and the graph holder are single instances per test,
     * handed to every view model that test builds.
     */
    private val account = M.provideRequestingAccountNavigator()
    private val feedNavigator = M.provideRequestingFeedNavigator()
    private val controllers = M.provideNavControllerRegistry()
    private val graph = M.provideGraphHolder().apply { setGraph(FeedNavRoute) }
    /**
     * The error mapper needs an external logout, made here from the sign-in use case over Firebase
     * auth and the sign-in client; it is lazy because it needs context.
     */
    private val errors by lazy {
        val signOut = AuthUseCaseModule.provideSignInUseCase(AuthModule.provideFirebaseAuth(), AuthModule.provideSignInClient(context))
        M.provideErrorMapper(feedNavigator, strings, AuthUseCaseModule.provideExternalLogout(signOut), account)
    }
    /**
     * One helper per test, passed to the feed, category page and search view models.
     */
    private val favouritesHelper by lazy {
        M.provideFavouritesOperationsHelper(M.provideFavouritesRepository(), AuthUseCaseModule.provideSessionStore(), account)
    }

    @Before
    fun signedIn() = runBlocking {
        // startCore hands its configuration to this function; copy() keeps everything except the
        // two handlers.
        Backend.startCore {
            // the platform's analytics (Firebase, the marketing SDK) recorded instead
            it.copy(googleAnalyticsEventHandler = object : GoogleAnalyticsEventHandler {
                override fun track(eventData: EventData) { events += eventData }
            }, ixleraAnalyticsEventHandler = object : IxleraAnalyticsEventHandler {
                override fun onEvent(eventData: EventData) { events += eventData }
            })
        }
        // nanoTime gives a new address on each run, so registration does not collide with an
        // account made by an earlier test.
        val email = "browse${System.nanoTime()}@example.com"
        // getOrThrow stops setup at once if registration fails, before any login is tried.
        RegisterApiService(Backend.client()).register(email, "pass-1", "pass-1", "true", "false").getOrThrow()
        // The cast throws unless the login answered TokenResult.Success.
        val token = (Backend.login(Backend.client()).loginForAccessToken(email, "pass-1") as TokenResult.Success).token
        CommonKoin().getKoin().get<TokenStore>().saveToken(token)
    }

    /** Turns the main looper until [done] holds (the view models load off it and answer on it). */
    private fun until(state: () -> Any? = { null }, done: () -> Boolean) {
        // Ten-second deadline; state() is evaluated only to describe the state in the timeout
        // message.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: ${state()}" }
            // idle() runs what is already posted to the main looper; the short sleep lets
            // background work post more before done() is asked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Ids of all sections' items in order, so a first page and a later page compare as one list.
     */
    private val List<HomeSection>.ids get() = flatMap { it.items }.map { it.id }

    @Test
    fun feedShowsTheBlocksThenATabNarrowsItAndLoadsTheNextPage() {
        val feed = FeedViewModel(
            M.provideMoveNavigator(controllers), strings, M.provideContentFilterRepository(), M.provideBlocksUseCase(),
            M.provideAudioUseCase(), M.provideVideoUseCase(), M.provideNewsUseCase(),
            M.provideRecommendation(M.provideIxleraRecommendationUseCase()), M.provideCategoryItemsUseCase(),
            M.provideAnalyticsSink(), M.provideFirstAppLaunchChecker(), M.provideFavouritesRepository(), account, favouritesHelper,
            FlowModule.featureFlagFlow(), FlowModule.pushFilter(FlowModule.trackingFlow()), FlowModule.io(), FlowModule.main(), errors,
            M.provideAudienceMonitor(), M.provideThemeStore(), FlowModule.sessionFlow(),
        )
        // Item 1003 is made a favourite before loading, so the video tab later shows exactly that
        // tile marked.
        runBlocking { M.provideFavouritesRepository().addFavourite(1003) }
        runBlocking { feed.refresh() }
        until({ feed.stateFlow.value }) { feed.stateFlow.value.content.isNotEmpty() }
        val home = feed.stateFlow.value
        // The unfiltered feed has four blocks, no further page and seven filter tabs; tabs 2, 4, 5
        // and 6 are clicked below.
        assertEquals(listOf("Block 0", "Block 1", "Block 2", "Block 3"), home.content.map { it.title })
        assertFalse(home.hasMoreItems)
        assertEquals(7, home.contentFilters.size)

        // The third tab is the video filter. Waiting for isLoading to be false as well keeps the
        // checks off a state that names the tab but has not finished loading.
        home.contentFilters[2].onClick()
        until { feed.stateFlow.value.selectedContentFilter == FeedFilter.VideoTab && !feed.stateFlow.value.isLoading }
        // The first video page holds five ids, stepping by three from 1000 to 1012, with a further
        // page to come.
        assertEquals(listOf(1000, 1003, 1006, 1009, 1012), feed.stateFlow.value.content.ids)
        assertTrue(feed.stateFlow.value.hasMoreItems)
        assertTrue(feed.stateFlow.value.contentFilters[2].selected)
        // the favourite marker on the account's favourite tile
        assertEquals(listOf(1003), feed.stateFlow.value.content.flatMap { it.items }.filter { it.isAddedToFavourites }.map { it.id })

        // The next page arrives as a second section, so the wait is for two sections. Ids 1015,
        // 1018 and 1021 follow, and no page is left.
        feed.loadMoreItems()
        until { feed.stateFlow.value.content.size == 2 }
        assertEquals(listOf(1000, 1003, 1006, 1009, 1012, 1015, 1018, 1021), feed.stateFlow.value.content.ids)
        assertFalse(feed.stateFlow.value.hasMoreItems)

        // the recommendation tabs: the items the marketing platform recommends for the home feed
        Sdk.start()
        // Each recommendation tab is clicked through the filters of the first home snapshot and
        // must end on its two ids; Sdk.start() above brings up the SDK these tabs read from.
        for ((index, tab, ids) in listOf(Triple(4, FeedFilter.FeedTab, listOf(1002, 1004)),
                Triple(5, FeedFilter.LikeTab, listOf(1006, 1007)), Triple(6, FeedFilter.PopularTab, listOf(1001, 1003)))) {
            home.contentFilters[index].onClick()
            until { feed.stateFlow.value.selectedContentFilter == tab && !feed.stateFlow.value.isLoading }
            assertEquals(ids, feed.stateFlow.value.content.ids)
        }
    }

    @Test
    fun categoriesListsTheBackendsCategories() {
        // No load call is made: the list fills by itself once the view model exists, and the test
        // only waits for it.
        val categories = CategoriesViewModel(
            M.provideCategoryApi(), M.provideIdNavigator(controllers), errors, FlowModule.io(), FlowModule.main(),
            M.provideAudienceMonitor(), feedNavigator,
        )
        until { categories.uiState.value.categories.isNotEmpty() }
        assertEquals(listOf("Music", "Science", "Sport"), categories.uiState.value.categories.map { it.name })
    }

    @Test
    fun categoryPageHasItsTitleAndItems() {
        // The page takes its category from the id 100 in its SavedStateHandle; the test expects
        // that category to be Music.
        val page = CategoryBlockViewModel(
            M.provideNavActions(controllers, graph), strings, SavedStateHandle(mapOf("id" to 100)), M.provideContentFilterRepository(),
            M.provideCategoryApi(), favouritesHelper, M.provideContentFilterMapper(), M.provideBlocksUseCase(), M.provideCategoryItemsUseCase(),
            M.provideAudioUseCase(), M.provideVideoUseCase(), M.provideNewsUseCase(), M.provideRecommendation(M.provideIxleraRecommendationUseCase()),
            M.provideAnalyticsSink(), M.provideFavouritesRepository(), M.provideCurrentGraphProvider(graph), FlowModule.featureFlagFlow(),
            FlowModule.io(), FlowModule.main(), errors, M.provideAudienceMonitor(), M.provideThemeStore(), feedNavigator,
        )
        // Both content and an ended load are awaited, so every block is in before the ids are
        // compared.
        until({ page.state.value }) { page.state.value.content.isNotEmpty() && !page.state.value.isLoading }
        assertEquals("Music", page.state.value.categoryTitle)
        // its 1+2 block's items, then its latest block's first page: Music's items, newest first
        assertEquals(listOf(1000, 1004, 1008, 1012, 1016, 1020, 1021, 1018, 1015, 1012, 1009), page.state.value.content.ids)
    }

    @Test
    fun searchFindsPagesOfResultsOrNothing() {
        val search = SearchViewModel(
            M.provideSearchUseCase(), M.provideContentFilterRepository(), strings, M.provideNavigator(controllers, graph), favouritesHelper,
            FlowModule.featureFlagFlow(), FlowModule.io(), FlowModule.main(), errors,
        )
        // With an empty field, a search click leaves results at Idle, which can be checked at
        // once.
        search.onSearchClick()
        assertEquals(SearchResult.Idle, search.uiState.value.results)

        search.onSearchFieldValueChanged("news")
        search.onSearchClick()
        until { search.uiState.value.results is SearchResult.Results }
        assertEquals(5, (search.uiState.value.results as SearchResult.Results).items.size)
        // After loadMoreResults the list holds three items, fewer than the five before; the count
        // is taken once isNewSearch is false and loading has ended.
        search.loadMoreResults()
        until { !search.uiState.value.isNewSearch && !search.uiState.value.isLoading }
        assertEquals(3, (search.uiState.value.results as SearchResult.Results).items.size)

        // A phrase with no match gives NothingFoundResults, which keeps the phrase that was
        // searched for.
        search.onSearchFieldValueChanged("no such title")
        search.onSearchClick()
        until { search.uiState.value.results is SearchResult.NothingFoundResults }
        assertEquals("no such title", (search.uiState.value.results as SearchResult.NothingFoundResults).notFoundPhrase)
    }
}
