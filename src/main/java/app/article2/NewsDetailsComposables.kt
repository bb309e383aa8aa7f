/*
 * Renders a news article detail page in Jetpack Compose from a view model's screen state flow.
 * NewsDetailsScreen collects that state and hands each field and view-model method reference down
 * through NewsDetailsBody, NewsDetailsSections and NewsDetailsContent. The lower composables hold
 * no state of their own: user actions travel back up as callbacks, and new state flows back down
 * on recomposition. NewsDetailsSections stacks the article, a recommended row and a promoted list
 * in one vertically scrolled column. The top bar is driven by its own separate state flow.
 */
package app.article2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.content2.Category
import app.content2.ImageSet
import app.content.Editor
import app.errorstate.ErrorState
import app.feed.FeedItem.SmallItem
import app.home.model.HomeSection
import app.theme.ColorPalette
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.OnAppearContentFetchingScreen as FetchOnAppear
import app.ui.widgets.LocalSpacing
import app.ui.widgets.logoButton
import app.ui.widgets.toolbar
import app.gallery.CallbackUrlHandler
import app.gallery.GalleryUrlHandler
import app.webview.CompositeUrlHandler
import app.webview.WebViewScreen
import app.webview.rememberUrlHandler
import app.lifecycle.onLogoClick
import app.article.PromotedItemsWithLoadMore
import recommended.RecommendedItemsRow
import share.share
import topbar.TopBarScaffold
import topbar.TopBarState
import co.dalmelor.tvpteen.android.ui.details.news.viewmodel.NewsDetailsViewModel
import kotlinx.coroutines.flow.StateFlow
import pl.swipeto.R

/**
 * Shows the back toolbar only while the top-bar state is Visible. Any other state renders nothing,
 * so the bar's visibility is controlled entirely by the flow passed in.
 */
@Composable
fun TopBarContent(
    uiState: StateFlow<TopBarState>,
    onBackClick: () -> Unit,
) {
    // collectAsState turns the flow into Compose state, so each new emission recomposes this
    // function and can add or remove the scaffold.
    if (uiState.collectAsState().value is TopBarState.Visible) {
        TopBarScaffold(content = {
            toolbar(iconRes = R.drawable.ic_back, onBackClick = onBackClick)
        })
    }
}

/**
 * Builds the article part of the page: the header with its counters and action buttons, a divider
 * with 20dp spacing on each side, and an optional web view for the body.
 */
@Composable
fun NewsDetailsContent(
    modifier: Modifier,
    title: String,
    images: ImageSet,
    editor: Editor?,
    likesCount: Int,
    commentsCount: Int,
    breadcrumbs: List<Category>,
    publicationDate: Long?,
    webViewUrl: String,
    isFavourite: Boolean,
    isEditorObserved: Boolean,
    isLiked: Boolean,
    onAddToFavoritesClick: () -> Unit,
    onObserveAuthorClick: () -> Unit,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    onGalleryOpen: (Int, Int) -> Unit,
    onUrlClick: (String) -> Unit,
    onWebViewLoaded: () -> Unit,
) {
    // The caller's modifier is applied before fillMaxWidth and background, so any padding it
    // carries sits outside the background. With the top = 15.dp padding from NewsDetailsSections,
    // the background starts 15dp below the column's top edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
    ) {
        ArticleHeader(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            images = images,
            editor = editor,
            articlesCount = likesCount,
            observersCount = commentsCount,
            breadcrumbs = breadcrumbs,
            subtitleDate = publicationDate,
            isFavorite = isFavourite,
            isObserved = isEditorObserved,
            isLiked = isLiked,
            onAddToFavoritesClick = onAddToFavoritesClick,
            onObserveAuthorClick = onObserveAuthorClick,
            onLikeClick = onLikeClick,
            onShareClick = onShareClick,
        )
        Spacer(Modifier.height(20.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.paleBlue
        )
        Spacer(Modifier.height(20.dp))

        // An empty URL skips the web view entirely. heightIn caps the incoming constraint at
        // 200dp, but wrapContentHeight with unbounded = true measures the web view without that
        // cap. The slot the view occupies in the column therefore stays at most 200dp, and the
        // content is aligned to the slot's top.
        if (webViewUrl.isNotEmpty()) WebViewScreen(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 200.dp)
                .wrapContentHeight(Alignment.Top, unbounded = true),
            url = webViewUrl,
            urlHandler = CompositeUrlHandler.Builder().apply {
                // Gallery links are handled by calling onGalleryOpen with two Int values; the
                // callback handler passes a link string to onUrlClick.
                addHandler(GalleryUrlHandler(onGalleryOpen))
                addHandler(CallbackUrlHandler(onUrlClick))
            }.rememberUrlHandler(),
            onBack = onWebViewLoaded
        )
    }
}

/**
 * Entry composable for the page. It connects the view model's state and methods to the stateless
 * body, and emits the top bar after the body under the same parent.
 */
@Composable
fun NewsDetailsScreen(viewModel: NewsDetailsViewModel) {

    // The by delegate reads the state's current value on each access, so every field read below
    // reflects the latest emission and recomposes when it changes.
    val state by viewModel.screenState.collectAsState()

    // The whole body is composed inside FetchOnAppear, which also receives the view model.
    FetchOnAppear(viewModel) {

        NewsDetailsBody(
            title = state.title,
            images = state.images,
            editor = state.editor,
            likesCount = state.likesCount,
            commentsCount = state.commentsCount,
            breadcrumbs = state.breadcrumbs,
            publicationDate = state.modifyDateRaw,
            webViewUrl = state.webViewUrl,
            uiError = state.uiError,
            isLoading = state.isLoading,
            recommended = state.recommendedItems,
            promotedItems = state.promotedItems,
            hasMoreItems = state.hasMoreItems,
            shareUrl = state.shareUrl,
            isFavourite = state.isFavourite,
            isLiked = state.isLiked,
            isEditorObserved = state.isEditorObserved,
            onBackClick = viewModel::moveBack,
            onAddToFavoritesClick = viewModel::addToFavourites,
            onObserveAuthorClick = viewModel::observeEditor,
            onLikeClick = viewModel::like,
            onMoreClick = viewModel::loadMoreItems,
            onGalleryOpen = viewModel::onGalleryOpen,
            onUrlClick = viewModel::onUrlClick,
            onWebViewLoaded = viewModel::resetState,
            onShared = viewModel::resetShare,
            onSharedMethodSelect = viewModel::logAnalyticsAction,
            onLogoClick = viewModel::onLogoClick
        )
    }
    // The top bar uses the same moveBack handler as the toolbar inside the body, so both back
    // buttons behave identically.
    TopBarContent(viewModel.topBarState, viewModel::moveBack)
}

/**
 * Stateless layer that wraps the page in a Container and adds the share behaviour. scrollState
 * defaults to a remembered state so callers can hoist it. Because it comes before onLogoClick, a
 * positional call must also pass scrollState; NewsDetailsScreen avoids this by using named
 * arguments.
 */
@Composable
fun NewsDetailsBody(
    title: String,
    images: ImageSet,
    editor: Editor?,
    likesCount: Int,
    commentsCount: Int,
    breadcrumbs: List<Category>,
    publicationDate: Long?,
    webViewUrl: String,
    uiError: ErrorState?,
    isLoading: Boolean,
    recommended: List<HomeSection>,
    promotedItems: List<SmallItem>,
    hasMoreItems: Boolean,
    shareUrl: String,
    isFavourite: Boolean,
    isLiked: Boolean,
    isEditorObserved: Boolean,
    onBackClick: () -> Unit,
    onAddToFavoritesClick: () -> Unit,
    onObserveAuthorClick: () -> Unit,
    onLikeClick: () -> Unit,
    onMoreClick: () -> Unit,
    onGalleryOpen: (Int, Int) -> Unit,
    onUrlClick: (String) -> Unit,
    onWebViewLoaded: () -> Unit,
    onShared: () -> Unit,
    onSharedMethodSelect: (String) -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    onLogoClick: () -> Unit
) {
    // The context is read here during composition because composition locals cannot be read inside
    // the plain click lambda that uses it later.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize()) {
        // Loading and error flags go to Container together with a logo-only top bar and the full
        // content. The content starts with a toolbar that has both back and logo actions.
        Container(isLoading = isLoading,
            uiError = uiError,
            topBar = { logoButton(onLogoClick = onLogoClick) },
            content = {
                toolbar(
                    iconRes = R.drawable.ic_back, onBackClick = onBackClick, onLogoClick = onLogoClick
                )
                NewsDetailsSections(
                    title = title,
                    images = images,
                    editor = editor,
                    likesCount = likesCount,
                    commentsCount = commentsCount,
                    breadcrumbs = breadcrumbs,
                    publicationDate = publicationDate,
                    webViewUrl = webViewUrl,
                    recommended = recommended,
                    promotedItems = promotedItems,
                    hasMoreItems = hasMoreItems,
                    isFavourite = isFavourite,
                    isEditorObserved = isEditorObserved,
                    isLiked = isLiked,
                    onAddToFavoritesClick = onAddToFavoritesClick,
                    onObserveAuthorClick = onObserveAuthorClick,
                    onLikeClick = onLikeClick,
                    onShareClick = {
                        context.share(shareUrl, onSharedMethodSelect)
                        onShared()
                    },
                    onMoreClick = onMoreClick,
                    onGalleryOpen = onGalleryOpen,
                    onUrlClick = onUrlClick,
                    onWebViewLoaded = onWebViewLoaded,
                    scrollState = scrollState
                )
            })
    }
}

/**
 * Lays out the scrollable page in order: padded article content, the recommended row, a divider,
 * the promoted list with its load-more control, and a trailing spacer. All of it sits in one
 * column driven by the given scrollState.
 */
@Composable
fun NewsDetailsSections(
    title: String,
    images: ImageSet,
    editor: Editor?,
    likesCount: Int,
    commentsCount: Int,
    breadcrumbs: List<Category>,
    publicationDate: Long?,
    webViewUrl: String,
    recommended: List<HomeSection>,
    promotedItems: List<SmallItem>,
    hasMoreItems: Boolean,
    isFavourite: Boolean,
    isEditorObserved: Boolean,
    isLiked: Boolean,
    onAddToFavoritesClick: () -> Unit,
    onObserveAuthorClick: () -> Unit,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit,
    onGalleryOpen: (Int, Int) -> Unit,
    onUrlClick: (String) -> Unit,
    onWebViewLoaded: () -> Unit,
    scrollState: ScrollState
) {
    // This single horizontal padding value is shared by the article, the divider and the promoted
    // list, which keeps their edges aligned.
    val spacing = LocalSpacing.current.horizontalPadding
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
    ) {
        NewsDetailsContent(
            modifier = Modifier.padding(start = spacing, top = 15.dp, end = spacing),
            title = title,
            images = images,
            editor = editor,
            likesCount = likesCount,
            commentsCount = commentsCount,
            breadcrumbs = breadcrumbs,
            publicationDate = publicationDate,
            webViewUrl = webViewUrl,
            isFavourite = isFavourite,
            isEditorObserved = isEditorObserved,
            isLiked = isLiked,
            onAddToFavoritesClick = onAddToFavoritesClick,
            onObserveAuthorClick = onObserveAuthorClick,
            onLikeClick = onLikeClick,
            onShareClick = onShareClick,
            onGalleryOpen = onGalleryOpen,
            onUrlClick = onUrlClick,
            onWebViewLoaded = onWebViewLoaded,
        )
        // The recommended row gets no horizontal padding, so it spans the full width while the
        // sections around it are inset.
        RecommendedItemsRow(recommendedSections = recommended)
        Spacer(Modifier.height(10.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing),
            color = ColorPalette.paleBlue
        )
        Spacer(Modifier.height(30.dp))
        // The load-more control is tied to hasMoreItems, and its click calls onMoreClick, which in
        // the screen is the view model's loadMoreItems.
        PromotedItemsWithLoadMore(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = spacing),
            itemsToDisplay = promotedItems,
            showLoadMore = hasMoreItems,
            onMoreClick = onMoreClick
        )
        // Leaves 230dp of empty scrollable space after the promoted list at the bottom of the
        // column.
        Spacer(Modifier.height(230.dp))
    }
}
