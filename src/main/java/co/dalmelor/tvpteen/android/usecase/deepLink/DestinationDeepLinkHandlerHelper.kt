/*
 * Turns a deep-link string into an in-app action: the parser yields a FeedFilter subtype, and a
 * when-branch maps it onto a details command flow, a filter-state flow, the navigation helper or
 * the bottom-tab callback. Branches that navigate or emit filter state suspend on the rendered
 * channel first. handleDeepLink must therefore run in a coroutine that can wait until the UI sends
 * that signal.
 */
package co.dalmelor.tvpteen.android.usecase.deepLink

import app.deeplink2.DeepLinkParser
import app.filter.FeedFilter.ClearFilter
import app.filter.FeedFilter.ContentFilter
import app.filter.FeedFilter.ContentOnlyFilter
import app.filter.FeedFilter.DefaultFilter
import app.filter.FeedFilter.IndexFilter
import app.filter.FeedFilter.LimitFilter
import app.filter.FeedFilter.NoFilter
import app.filter.FeedFilter.OffsetFilter
import app.filter.FeedFilter.PageFilter
import app.filter.FeedFilter.SizeFilter
import app.logging.Logger as Log
import app.ui.filter2.FilterState
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainTab
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavigationHelper
import ui.item.UiItem
import ui.item.UiItem.CountItem.LabeledCountItem
import ui.item.UiItem.IdItem

class DestinationDeepLinkHandlerHelper(
    private val getDeepLinkDestinationBasedOnDataStringUseCase: DeepLinkParser,
    private val detailsCommandStateFlow: MutableStateFlow<UiItem>,
    private val requestUiRenderedChannel: Channel<Unit>,
    private val platformDeepLinkFlow: MutableStateFlow<FilterState>,
    private val mainNavigator: NavigationHelper,
    private val changeBottomItem: (MainTab) -> Unit
) {
    // Navigating destinations wait for the UI to signal it has been rendered first
    suspend fun handleDeepLink(deepLink: String) {
        when (val filter = getDeepLinkDestinationBasedOnDataStringUseCase.parse(deepLink)) {
            is OffsetFilter -> {
                // Offset and page destinations only push a details command; they neither change
                // tab nor wait for a render signal.
                detailsCommandStateFlow.emit(LabeledCountItem(filter.offset))
            }
            is PageFilter -> {
                detailsCommandStateFlow.emit(IdItem.LabeledIdItem(filter.page))
            }
            is LimitFilter -> {
                requestUiRenderedChannel.receive()
                platformDeepLinkFlow.emit(FilterState.Position(filter.limit))
            }
            is SizeFilter -> {
                // The tab is switched before suspending on receive, so the tab change is not held
                // up by the wait. Each receive consumes exactly one signal from the channel.
                changeBottomItem(MainTab.ACCOUNT)
                requestUiRenderedChannel.receive()
                mainNavigator.openPlayerRoute(filter.size)
            }
            is DefaultFilter -> {
                // Unrecognised destinations are only logged; nothing is emitted and no navigation
                // happens.
                Log.e { "Unknown deeplink destination" }
            }
            is IndexFilter -> {
                changeBottomItem(MainTab.CATEGORIES)
                requestUiRenderedChannel.receive()
                mainNavigator.openFilteredRoute(filter.index)
            }
            is ContentFilter -> {
                changeBottomItem(MainTab.CATEGORIES)
                requestUiRenderedChannel.receive()
                mainNavigator.openFilteredRoute(filter.limit, filter.contentFilter.key)
            }
            // Favourites only switches the tab and does not wait for a render signal.
            ClearFilter -> {
                changeBottomItem(MainTab.FAVOURITES)
            }
            NoFilter -> {
                changeBottomItem(MainTab.FEED)
                requestUiRenderedChannel.receive()
                // MutableStateFlow skips values equal to its current one, so emitting Idle while
                // already Idle notifies no collector.
                platformDeepLinkFlow.emit(FilterState.Idle)
            }
            is ContentOnlyFilter -> {
                changeBottomItem(MainTab.FEED)
                requestUiRenderedChannel.receive()
                platformDeepLinkFlow.emit(FilterState.Filtered(filter.contentFilter))
            }
        }
    }
}
