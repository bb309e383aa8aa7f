/*
 * Holds the main screen's UiState (selected tab, details command, back button, bottom bar
 * visibility, account icon, consent screen, loading and error) in one StateFlow. The init block
 * starts collectors on several injected flows, and each one copies its own fields into that state.
 * selectTab logs an analytics event and points the graph holder at the tab's graph. It then either
 * switches the selected item or, on a repeated tap, resets that tab to its start destination. Deep
 * links go to a helper that shares detailsCommandStateFlow, platformDeepLinkFlow and the
 * commandFlow channel, into which onRendered sends a signal.
 */
package co.dalmelor.tvpteen.android.ui.main.viewmodel

import app.di5.IoDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.di5.MainDispatcher
import app.di5.ProfileIconUpdate
import app.navigation.account.RequestingAccountNavigator
import app.account.routes.NavRoute
import app.account.source.AccountSource
import app.analytics6.AnalyticsSink
import app.analytics.event.ScreenSectionEvent
import app.model.SectionType
import androidx.lifecycle.viewModelScope
import app.categories.CategoriesDestinations
import navigation.destinations.CurrentScreenResolver
import co.dalmelor.tvpteen.android.usecase.deepLink.DestinationDeepLinkHandlerHelper as DeepLinkHandler
import app.deeplink2.DeepLinkParser
import ui.item.UiItem
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.nav.FavouritesDestination
import taltalin.FeedNavRoute
import app.navigation.feed.RequestingFeedNavigator
import app.ui.filter2.FilterState
import gallery.open.GalleryOpenAction
import graph.GraphSetter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.IsLoggedInUseCase
import ui.state.AccountIcon
import ui.state.BackState
import ui.state.UiState
import navigation.NavigationHelper
import app.navigation.routes.NamedGraph

@HiltViewModel
class MainViewModel @Inject constructor(
    private val detailsCommandStateFlow: MutableStateFlow<UiItem>,
    private val currentGraphHolder: GraphSetter,
    private val requestingAccountNavigator: RequestingAccountNavigator,
    private val analyticsUseCase: AnalyticsSink,
    private val currentRouteHelper: CurrentScreenResolver,
    private val getDeepLinkDestinationBasedOnDataStringUseCase: DeepLinkParser,
    private val cmpAgreementFlow: SharedFlow<Boolean>,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val accountUseCase: AccountSource,
    @ProfileIconUpdate private val profileIconUpdateFlow: SharedFlow<Unit>,
    private val galleryOpenFlow: MutableStateFlow<GalleryOpenAction>,
    private val platformDeepLinkFlow: MutableStateFlow<FilterState>,
    private val mainNavigator: NavigationHelper,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    private val requestingFeedNavigator: RequestingFeedNavigator,
    errorFactory: ErrorMapper
): UiErrorStateAwareViewModel<UiState>(
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher,
    errorMapper = errorFactory
) {
    /**
     * Every write uses update with copy, which retries atomically, so collectors running at the
     * same time do not overwrite each other's fields.
     */
    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState()
    )
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * A default Channel has no buffer, so a trySend only delivers when a receiver is already
     * waiting.
     */
    private val commandFlow = Channel<Unit>()

    /**
     * The trailing lambda writes whatever item the helper passes into selectedNavItem, so a deep
     * link can change the highlighted tab without going through selectTab.
     */
    private val deepLinkHandler = DeepLinkHandler(
        getDeepLinkDestinationBasedOnDataStringUseCase,
        detailsCommandStateFlow,
        commandFlow,
        platformDeepLinkFlow,
        mainNavigator,
    ) { uiItem ->
        mutableState.update { state ->
            state.copy(
                selectedNavItem = uiItem
            )
        }
    }
    
    init {
        viewModelScope.launchHandling {
            // The consent screen stays on top for as long as the latest agreement value is false.
            cmpAgreementFlow.collect { agreement ->
                mutableState.update { state ->
                    state.copy(
                        cmpScreenOnTop = !agreement
                    )
                }
            }
        }

        // The feed graph is set directly rather than through selectTab, so no navigation analytics
        // event is logged at startup.
        currentGraphHolder.setGraph(getGraphForTab(MainTab.FEED))
        viewModelScope.launchHandling {
            // A feed request goes through selectTab. If FEED is already selected, this resets the
            // feed to its start destination.
            getCallbacks().onRequested {
                selectTab(MainTab.FEED)
            }
        }

        viewModelScope.launchHandling {
            requestingAccountNavigator.onRequested {
                selectTab(MainTab.ACCOUNT)
            }
        }

        viewModelScope.launchHandling {
            // Each details command decides the back button and bar visibility. SingleIdItem gives
            // Exit with the bar hidden, and either labeled item gives Home. Any other item gives
            // Back if the gallery is open, otherwise Hidden.
            detailsCommandStateFlow.collect { item ->
                val backState = when(item) {
                    is UiItem.IdItem.SingleIdItem -> BackState.Exit
                    is UiItem.IdItem.LabeledIdItem, is UiItem.CountItem.LabeledCountItem -> BackState.Home
                    else -> {
                        // This reads the gallery state only at the moment the command arrives. A
                        // later gallery change is applied by the collector below, and whichever
                        // update runs last wins.
                        if (galleryOpenFlow.value is GalleryOpenAction.OpenRequest) {
                            BackState.Back
                        } else {
                            BackState.Hidden
                        }
                    }
                }

                val bottomBarVisible = when (item) {
                    is UiItem.IdItem.SingleIdItem -> false
                    else -> true
                }
                mutableState.update {
                    it.copy(
                        detailsCommand = item,
                        backState = backState,
                        bottomBarVisible = bottomBarVisible
                    )
                }
            }
        }

        viewModelScope.launchHandling {
            // Gallery open and close set the bar and back state without looking at the current
            // details command. Closing therefore always restores the bar and hides the back
            // button.
            galleryOpenFlow.collect { galleryAction ->
                when (galleryAction) {
                    is GalleryOpenAction.ClosedRequest -> {
                        mutableState.update {
                            it.copy(
                                bottomBarVisible = true,
                                backState = BackState.Hidden,
                            )
                        }
                    }
                    is GalleryOpenAction.OpenRequest -> {
                        mutableState.update {
                            it.copy(
                                bottomBarVisible = false,
                                backState = BackState.Back,
                            )
                        }
                    }
                }
            }
        }

        viewModelScope.launchHandling {
            // Sets the starting icon once. getAccountIcon checks login again itself, so the outer
            // check only skips calling it when logged out.
            val icon = if (isLoggedInUseCase()) {
                getAccountIcon()
            } else {
                AccountIcon.Placeholder
            }
            mutableState.update {
                it.copy(accountIcon = icon)
            }
        }

        viewModelScope.launchHandling {
            // Every update signal refetches the account. A failed fetch is reported, does not clear
            // the current icon and does not stop later signals.
            profileIconUpdateFlow.collect {
                runCatching { getAccountIcon() }
                    .onSuccess { icon -> mutableState.update { it.copy(accountIcon = icon) } }
                    .onFailure(::reportError)
            }
        }
    }

    fun onCloseFullScreen() {
        // Steps the details command down one level: LabeledCountItem becomes SingleCountItem and
        // LabeledIdItem becomes PlainIdItem. SingleIdItem becomes LabeledIdItem, and any other
        // command is left unchanged. The emitted value then comes back through the collector in
        // init, which recomputes back state and bar visibility.
        when (val command = state.value.detailsCommand) {
            is UiItem.CountItem.LabeledCountItem -> {
                viewModelScope.launchHandling {
                    detailsCommandStateFlow.emit(UiItem.CountItem.SingleCountItem(command.id))
                }
            }
            is UiItem.IdItem.LabeledIdItem -> {
                viewModelScope.launchHandling {
                    detailsCommandStateFlow.emit(UiItem.IdItem.PlainIdItem(command.id))
                }
            }
            is UiItem.IdItem.SingleIdItem -> {
                viewModelScope.launchHandling {
                    detailsCommandStateFlow.emit(UiItem.IdItem.LabeledIdItem(command.id))
                }
            }
            else -> Unit
        }

    }

    fun onCloseGallery() {
        viewModelScope.launchHandling {
            // The collector on galleryOpenFlow turns this into a visible bar and a hidden back
            // button.
            galleryOpenFlow.emit(GalleryOpenAction.ClosedRequest)
        }
    }

    /**
     * Uses plain launch, so failures in the handler are not routed through launchHandling error
     * handling.
     */
    fun onDeepLink(dataString: String) {
        viewModelScope.launch {
            deepLinkHandler.handleDeepLink(dataString)
        }
    }

    fun onRendered() {
        viewModelScope.launch {
            // The trySend result is ignored, so a render signal with no waiting receiver is
            // dropped.
            commandFlow.trySend(Unit)
        }
    }

    /**
     * Keep this mapping in line with navigateToTab, which uses the same graphs for the
     * repeated-tap reset.
     */
    private fun getGraphForTab(tab: MainTab): NamedGraph = when(tab) {
        MainTab.CATEGORIES -> CategoriesDestinations
        MainTab.FEED -> FeedNavRoute
        MainTab.FAVOURITES -> FavouritesDestination
        MainTab.ACCOUNT -> NavRoute
    }

    private fun getAnalyticsTab(tab: MainTab) = when(tab) {
        MainTab.CATEGORIES -> SectionType.CATEGORIES
        MainTab.FEED -> SectionType.FEED
        MainTab.FAVOURITES -> SectionType.FAVOURITES
        MainTab.ACCOUNT -> SectionType.ACCOUNT
    }

    /**
     * The analytics event is built before setGraph runs, so the current screen it reports is read
     * before the switch. A tab that differs from selectedNavItem only changes the selection. The
     * same tab instead calls navigateToTab, for example tapping ACCOUNT while on ACCOUNT resets to
     * IsLoggedRoute.
     */
    fun selectTab(item: MainTab) {
        analyticsUseCase.logEvent(
            ScreenSectionEvent.NavigationEvent(
                currentRouteHelper.getAnalyticsScreen(),
                getAnalyticsTab(item),
                subSection = null,
                mainCategory = null,
            )
        )
        currentGraphHolder.setGraph(getGraphForTab(item))

        // selectedNavItem can also hold a value set by the deep-link callback. Any value not equal
        // to item counts as a different tab.
        val currentSelectedTab = state.value.selectedNavItem
        if (currentSelectedTab != item) {
            mutableState.update { state ->
                state.copy(
                    selectedNavItem = item
                )
            }
        } else {
            navigateToTab(item)
        }
        // The command is read from state, which the collector fills in asynchronously, so it may
        // trail detailsCommandStateFlow. Setting value directly feeds the collector again, so the
        // back state is recomputed.
        when (val command = state.value.detailsCommand) {
            is UiItem.IdItem.LabeledIdItem -> detailsCommandStateFlow.value = UiItem.IdItem.PlainIdItem(command.id)
            is UiItem.CountItem.LabeledCountItem -> detailsCommandStateFlow.value = UiItem.CountItem.SingleCountItem(command.id)
            else -> Unit
        }
    }

    /**
     * Each tab resets to a fixed graph and start destination pair.
     */
    private fun navigateToTab(item: MainTab) {
        when(item) {
            MainTab.CATEGORIES -> mainNavigator.setStartDestination(
                CategoriesDestinations,
                CategoriesDestinations.CategoriesScreenDestination,
            )
            MainTab.FEED -> mainNavigator.setStartDestination(
                FeedNavRoute,
                FeedNavRoute.FeedRouteScreen,
            )
            MainTab.FAVOURITES -> mainNavigator.setStartDestination(
                FavouritesDestination,
                FavouritesDestination.FavouritesScreenRoute,
            )
            MainTab.ACCOUNT -> mainNavigator.setStartDestination(
                NavRoute,
                NavRoute.IsLoggedRoute,
            )
        }
    }

    /**
     * The loading flag and the error are kept in the same UiState, so the UI reads them from
     * state.
     */
    override fun setLoading(isLoading: Boolean) {
        mutableState.update {
            it.copy(isLoading = isLoading)
        }
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update {
            it.copy(uiError = errorState)
        }
    }

    /**
     * The returned navigator is the one init subscribes to for feed requests.
     */
    override fun getCallbacks(): RequestingFeedNavigator = requestingFeedNavigator

    /**
     * When logged out, this returns Placeholder without fetching. When logged in, an account whose
     * profile image has a url gives WithProfilePicture, and a missing image or url gives
     * Placeholder. Exceptions from fetchAccount reach the caller.
     */
    private suspend fun getAccountIcon(): AccountIcon {
        if (!isLoggedInUseCase()) {
            return AccountIcon.Placeholder
        }

        val account = accountUseCase.fetchAccount()
        val profilePath = account.profileImage?.url?.let {
            AccountIcon.WithProfilePicture(it)
        }
        return profilePath ?: AccountIcon.Placeholder
    }
}
