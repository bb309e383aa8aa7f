/*
 * Builds a video details screen in Jetpack Compose. A stateful entry point reads the view model's
 * screen state and passes every field and action to a stateless screen. That screen wraps the
 * scrolling content in a modal layout whose bottom sheet lists player options. The content column
 * stacks these parts in order: title, subtitle, breadcrumbs and counts, the player, an action bar,
 * an optional embedded web view, recommended sections and promoted items. The sheet opens from the
 * player's options callback and closes from each sheet's close action, both through coroutines on
 * a composition-scoped scope. A share flag in the state starts a share, hides the sheet and calls
 * back to the view model.
 */
package app.ui.filter

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer.DefaultPlaybackViewModel
import co.dalmelor.tvpteen.android.ui.details.video.viewmodel.VideoDetailsViewModel
import app.article.ArticleActionBar
import app.article.PromotedItemsWithLoadMore
import app.analytics4.ContentState
import app.feed.Breadcrumb
import app.feed.FeedItem
import app.gallery.CallbackUrlHandler
import app.gallery.GalleryUrlHandler
import app.home.model.HomeSection
import app.lifecycle.onLogoClick
import app.audience.monitoring.PlayerContent
import e7.Option as PlayerOption
import e7.OptionItem as PlayerOptionItem
import app.contentlist.ContentList
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.widgets.LoadingBox
import app.ui.loading.ScreenState
import app.ui.widgets.ActionCounts
import app.ui.widgets.toolbar
import app.ui.widgets.BreadcrumbsRow.Breadcrumbs
import app.ui.widgets.ColoredText
import app.ui.widgets.ContentContainer
import app.ui.widgets.LineText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.logoButton as LogoTopBar
import app.ui.widgets.ModalLayout
import app.ui.widgets.OnAppearContentFetchingScreen
import app.ui.widgets.ClosableOptionsSheet as OptionsSheet
import app.ui.widgets.ClosableTitledOptionsSheet as TitledOptionsSheet
import app.ui.widgets.appFontFamily
import app.webview.CompositeUrlHandler
import app.webview.WebViewScreen
import app.webview.rememberUrlHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.swipeto.R
import share.share

/**
 * A clickable row that pairs a blue-tinted icon with a text label; iconId is a drawable resource
 * ID and label is a string resource ID. Because clickable comes before padding in the modifier
 * chain, the 8dp end padding is inside the tappable area.
 */
@Composable
fun ActionItem(
    iconId: Int,
    label: Int,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is the same fixed string for every item, whatever the label
        // says.
        Icon(
            painter = painterResource(id = iconId),
            contentDescription = "Content Action Item",
            tint = ColorPalette.blue
        )
        Spacer(modifier = Modifier.size(7.dp))
        Text(
            text = stringResource(label),
            style = AppTypography.typography.body1
        )
    }
}

/**
 * Collects the given flow and draws a full-size LoadingBox only while the state is
 * ScreenState.Loading. Any other state draws nothing here, so whatever was composed before it
 * stays visible.
 */
@Composable
fun LoadingOverlay(state: StateFlow<ScreenState>) {
    val screenState by state.collectAsState()
    if (screenState is ScreenState.Loading) {
        LoadingBox(Modifier.fillMaxSize())
    }
}

/**
 * Stateless content for the details screen: every value arrives as a parameter and every user
 * action is forwarded through a callback, so the caller decides what each tap does. The toolbar
 * sits above a column that scrolls vertically.
 */
@Composable
fun VideoDetailsContent(
    playbackViewModel: DefaultPlaybackViewModel,
    onBackClick: () -> Unit,
    title: String,
    subtitle: String,
    likeCount: Int,
    viewCount: Int,
    breadcrumbCategories: List<Breadcrumb>,
    hasMoreItems: Boolean,
    recommended: List<HomeSection>,
    promotedItems: List<FeedItem.SmallItem>,
    isFavourite: Boolean,
    isLiked: Boolean,
    isEditorObserved: Boolean,
    onMore: () -> Unit,
    onLike: () -> Unit,
    onAddToFavourites: () -> Unit,
    onObserveEditor: () -> Unit,
    onShare: () -> Unit,
    contentUrl: String,
    onGalleryOpen: (Int, Int) -> Unit,
    onOptions: () -> Unit,
    onFullScreen: () -> Unit,
    onClosePlayer: () -> Unit,
    onRotate: () -> Unit,
    onUrlClick: (String) -> Unit,
    onWebViewLoaded: () -> Unit,
    onLogoClick: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition while the screen stays in
    // composition.
    val scrollState = rememberScrollState()
    val horizontalPadding = LocalSpacing.current.horizontalPadding
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
    ) {
        toolbar(
            iconRes = R.drawable.ic_back,
            onBackClick = onBackClick,
            onLogoClick = onLogoClick
        )
        // Only this inner column scrolls; the toolbar above it stays fixed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, top = 15.dp, end = horizontalPadding, bottom = 50.dp)
            ) {
                Text(
                    text = title,
                    style = AppTypography.typography.h5,
                    fontFamily = appFontFamily(),
                    fontSize = 15.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
                LineText(text = subtitle)
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Breadcrumbs(breadcrumbsCategories = breadcrumbCategories)
                    // viewCount is passed to the comments parameter of ActionCounts; the stateful
                    // overload below fills it from commentsCount.
                    ActionCounts(likes = likeCount, comments = viewCount)
                }
                // A 1.77 width-to-height box sizes the player slot from the available width. For
                // example, 360dp wide gives about 203dp tall (360 / 1.77). The blue background
                // fills any area the player leaves uncovered.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.77f)
                        .background(ColorPalette.blue)
                ) {
                    // The player's options tap reaches the modal sheet through onOptions. The
                    // fullscreen, close and rotate taps go straight to the caller.
                    PlayerContent(
                        playbackViewModel = playbackViewModel,
                        onOptions = onOptions,
                        onFullscreen = onFullScreen,
                        onClose = onClosePlayer,
                        onRotate = onRotate
                    )
                }
                Spacer(modifier = Modifier.height(17.dp))
                ArticleActionBar(
                    isAddedToFavourites = isFavourite,
                    isFollowed = isEditorObserved,
                    isLiked = isLiked,
                    onAddToFavoritesClick = onAddToFavourites,
                    onObserveAuthorClick = onObserveEditor,
                    onLikeClick = onLike,
                    onShareClick = onShare,
                )
                Spacer(modifier = Modifier.height(20.dp))
                Divider(modifier = Modifier.fillMaxWidth(), color = ColorPalette.outline)
                Spacer(modifier = Modifier.height(20.dp))
                // The web view is composed only for a non-empty contentUrl. Otherwise the
                // recommended sections follow the divider directly.
                if (contentUrl.isNotEmpty()) {
                    WebViewScreen(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 200.dp)
                            .wrapContentHeight(Alignment.Top, unbounded = true),
                        url = contentUrl,
                        urlHandler = CompositeUrlHandler.Builder().apply {
                                addHandler(GalleryUrlHandler(onGalleryOpen))
                                addHandler(CallbackUrlHandler(onUrlClick))
                            }.rememberUrlHandler(),
                        onBack = onWebViewLoaded,
                    )
                }
                ContentList(content = recommended)
                Spacer(modifier = Modifier.height(10.dp))
                Divider(modifier = Modifier.fillMaxWidth(), color = ColorPalette.outline)
                Spacer(modifier = Modifier.height(30.dp))
                // The load-more control appears only when hasMoreItems is true, and tapping it
                // calls onMore.
                PromotedItemsWithLoadMore(
                    modifier = Modifier.fillMaxWidth(),
                    itemsToDisplay = promotedItems,
                    showLoadMore = hasMoreItems,
                    onMoreClick = onMore,
                )
                Spacer(modifier = Modifier.height(230.dp))
            }
        }
    }
}

/**
 * Stateless screen: it combines the content with a modal options sheet and handles one-shot
 * sharing. The lint suppression covers the coroutine launched directly in the composable body in
 * the share block at the end.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun VideoDetailsScreen(
    playbackViewModel: DefaultPlaybackViewModel,
    isLoading: Boolean,
    contentState: ContentState,
    onBackClick: () -> Unit,
    title: String,
    subtitle: String,
    likeCount: Int,
    viewCount: Int,
    breadcrumbCategories: List<Breadcrumb>,
    hasMoreItems: Boolean,
    recommended: List<HomeSection>,
    promotedItems: List<FeedItem.SmallItem>,
    url: String,
    isFavourite: Boolean,
    isEditorObserved: Boolean,
    isLiked: Boolean,
    onMore: () -> Unit,
    onLike: () -> Unit,
    onAddToFavourites: () -> Unit,
    onObserveEditor: () -> Unit,
    contentUrl: String,
    options: List<PlayerOptionItem>,
    option: PlayerOption,
    onCloseOption: () -> Unit,
    onFullScreen: () -> Unit,
    onClosePlayer: () -> Unit,
    onRotate: () -> Unit,
    shareEnabled: Boolean,
    onShared: () -> Unit,
    onGalleryOpen: (Int, Int) -> Unit,
    onUrlClick: (String) -> Unit,
    onWebViewLoaded: () -> Unit,
    onSharedMethodSelect: (String) -> Unit,
    onLogoClick: () -> Unit,
) {
    // The sheet starts hidden and is shown only from the player's options callback.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Coroutines launched from this scope, the sheet show and hide calls, are cancelled when this
    // composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    ModalLayout(
        content = {
            ContentContainer(
                isLoading = isLoading,
                state = contentState,
                topBar = { LogoTopBar(onLogoClick = onLogoClick) },
                content = {
                    VideoDetailsContent(
                        playbackViewModel = playbackViewModel,
                        onBackClick = onBackClick,
                        title = title,
                        subtitle = subtitle,
                        likeCount = likeCount,
                        viewCount = viewCount,
                        breadcrumbCategories = breadcrumbCategories,
                        hasMoreItems = hasMoreItems,
                        recommended = recommended,
                        promotedItems = promotedItems,
                        isFavourite = isFavourite,
                        isLiked = isLiked,
                        isEditorObserved = isEditorObserved,

                        onMore = onMore,
                        onLike = onLike,
                        onAddToFavourites = onAddToFavourites,
                        onObserveEditor = onObserveEditor,

                        onShare = { context.share(url, onSharedMethodSelect) },
                        contentUrl = contentUrl,
                        onGalleryOpen = onGalleryOpen,

                        // Opens the sheet with the player options
                        onOptions = {
                            coroutineScope.launch {
                                // show() suspends while the sheet animates, so it has to run in a
                                // coroutine rather than directly in the click lambda.
                                sheetState.show()
                            }
                        },
                        onFullScreen = onFullScreen,
                        onClosePlayer = onClosePlayer,
                        onRotate = onRotate,

                        onUrlClick = onUrlClick,
                        onWebViewLoaded = onWebViewLoaded,
                        onLogoClick = onLogoClick,
                    )
                },
            )
        },
        sheetContent = {
            when (option) {
                // The sheet body depends on the current option. Default lists the general options
                // and keeps the sheet open after a pick (closeOnSelect = false). Both sublists
                // close on selection. Any other option value leaves the sheet empty.
                PlayerOption.Default -> OptionsSheet(
                    modifier = Modifier.fillMaxWidth().height(230.dp),
                    options = options,
                    closeOnSelect = false,
                    onCloseAction = {
                        onCloseOption()
                        coroutineScope.launch {
                            sheetState.hide()
                        }
                    }
                )

                is PlayerOption.QualityList -> TitledOptionsSheet(
                    modifier = Modifier.fillMaxWidth().height(235.dp),
                    options = option.items,
                    closeOnSelect = true,
                    onCloseAction = {
                        onCloseOption()
                        coroutineScope.launch {
                            sheetState.hide()
                        }
                    },
                    title = stringResource(R.string.player_option_quality)
                )

                is PlayerOption.SpeedList -> OptionsSheet(
                    modifier = Modifier.fillMaxWidth().height(230.dp),
                    options = option.items,
                    closeOnSelect = true,
                    onCloseAction = {
                        onCloseOption()
                        coroutineScope.launch {
                            sheetState.hide()
                        }
                    }
                )

                else -> Unit
            }
        },
        sheetState = sheetState,
    )

    // This block runs during composition, not in an effect, so it fires on every composition where
    // shareEnabled is true. Each pass shares the URL, starts hiding the sheet and calls onShared.
    if (shareEnabled) {
        context.share(url)
        coroutineScope.launch {
            sheetState.hide()
        }
        onShared()
    }
}

/**
 * Stateful entry point: collects the view model's screenState and maps each field and action onto
 * the stateless screen. The whole screen is wrapped in OnAppearContentFetchingScreen with the same
 * view model.
 */
@Composable
fun VideoDetailsScreen(viewModel: VideoDetailsViewModel, playbackViewModel: DefaultPlaybackViewModel) {
    // The local uiState comes from the screenState flow, while the overlay at the end observes the
    // separate viewModel.uiState flow.
    val uiState by viewModel.screenState.collectAsState()

    OnAppearContentFetchingScreen(viewModel) {
        // isLoading and contentState both come from the same state object. Two different URLs are
        // passed: shareUrl goes to sharing and articleUrl to the embedded web view. The web view's
        // callback is mapped to resetState.
        VideoDetailsScreen(
            playbackViewModel = playbackViewModel,
            isLoading = uiState.isLoading,
            contentState = uiState,
            onBackClick = viewModel::moveBack,
            title = uiState.title,
            subtitle = uiState.subtitle,
            likeCount = uiState.likesCount,
            viewCount = uiState.commentsCount,
            breadcrumbCategories = uiState.breadcrumbs,
            hasMoreItems = uiState.hasMoreItems,
            recommended = uiState.recommendedItems,
            promotedItems = uiState.promotedItems,
            url = uiState.shareUrl,
            isFavourite = uiState.isFavourite,
            isEditorObserved = uiState.isEditorObserved,
            isLiked = uiState.isLiked,

            onMore = viewModel::loadMoreItems,
            onLike = viewModel::like,
            onAddToFavourites = viewModel::addToFavourites,
            onObserveEditor = viewModel::observeEditor,

            contentUrl = uiState.articleUrl,
            options = uiState.options,
            option = uiState.option,
            onCloseOption = viewModel::resetPlayerOptions,
            onFullScreen = viewModel::onFullscreen,
            onClosePlayer = viewModel::onClosePlayer,
            onRotate = viewModel::rotate,

            shareEnabled = uiState.share,
            onShared = viewModel::onShared,
            onGalleryOpen = viewModel::onGalleryOpen,
            onUrlClick = viewModel::onUrlClick,
            onWebViewLoaded = viewModel::resetState,
            onSharedMethodSelect = viewModel::logAnalyticsAction,
            onLogoClick = viewModel::onLogoClick,
        )
    }
    // The overlay is emitted after the screen, so when the parent stacks its children, the loading
    // box draws over the content.
    LoadingOverlay(viewModel.uiState)
}
