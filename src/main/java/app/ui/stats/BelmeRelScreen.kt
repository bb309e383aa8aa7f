/*
 * Renders a profile screen for the BelmeRel held by BelmeRelViewModel. The screen shows the
 * avatar, title, categories, a follow toggle, social links, description, stat counters and an
 * article list with an optional load-more button. BelmeRelScreen collects the view model's state
 * and passes it field by field to BelmeRelScaffold. The scaffold draws the top bar and delegates
 * loading and error handling to the container. BelmeRelContent lays out the details, and the
 * private helpers pick tablet or phone sizes and light or dark colours.
 */
package app.ui.stats

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import co.dalmelor.tvpteen.android.ui.belmeRel.viewModel.BelmeRelViewModel

import pl.swipeto.R

import app.articles.EditorArticles
import app.components.LocalDimensions
import app.ui.widgets.ContentContainer as ScreenContainer
import app.ui.widgets.ColoredButton as SecondaryButton
import app.ui.widgets.SocialLinks
import app.ui.widgets.TextButton as StyledButton
import app.ui.widgets.Text
import app.components.TopAppBarBackIconLogo
import app.components.buttonFontSize
import app.errorstate.ErrorState
import app.feed.FeedItem as ArticleItem
import app.lifecycle.onLogoClick
import share.share
import app.categories.model.AlviVexDetails
import app.screen.ScreenWidthDp.responsiveWidth
import app.theme.AppFontFamily
import app.theme.ContentDark
import app.theme.ContentLight
import app.theme.FollowButtonColor
import app.theme.LoadMoreButtonDark
import app.theme.LoadMoreButtonLight

@Composable
fun BelmeRelScreen(
    viewModel: BelmeRelViewModel,
) {
    // Collecting as State makes this composable recompose whenever the view model emits a new
    // state, so every argument below is re-read from the latest value.
    val composableState = viewModel.state.collectAsState()

    // Callbacks are passed as function references, so user actions go straight back to the view
    // model, and the next state it emits redraws the screen.
    BelmeRelScaffold(
        isLoading = composableState.value.isLoading,
        error = composableState.value.uiError,
        alviVexDetails = composableState.value.belmeRel,
        items = composableState.value.items,
        hasMoreItems = composableState.value.hasMoreItems,
        onMoreClick = viewModel::onMoreClick,
        onFollowUnFollow = viewModel::onFollowUnFollow,
        onBackClick = viewModel::onBackPressed,
        youtubeUrl = composableState.value.youtubeUrl,
        twitterUrl = composableState.value.twitterUrl,
        instagramUrl = composableState.value.instagramUrl,
        facebookUrl = composableState.value.facebookUrl,
        onLogoClick = viewModel::onLogoClick,
    )
}

@Composable
fun BelmeRelScaffold(
    isLoading: Boolean,
    error: ErrorState?,
    alviVexDetails: AlviVexDetails?,
    items: List<ArticleItem>,
    hasMoreItems: Boolean,
    onMoreClick: () -> Unit,
    onFollowUnFollow: () -> Unit,
    onBackClick: () -> Unit,
    youtubeUrl: String,
    twitterUrl: String,
    instagramUrl: String,
    facebookUrl: String,
    onLogoClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colors.background),
    ) {
        // The back action and the logo tap are wired to separate view model handlers
        // (onBackPressed and onLogoClick).
        TopAppBarBackIconLogo(
            logoIcon = R.drawable.ic_back,
            arrowIconTint = MaterialTheme.colors.onBackground,
            actionOnClick = onBackClick,
            clickableIcon = onLogoClick,
        )

        // The container receives isLoading and error, and the lambda supplies the content it
        // wraps.
        ScreenContainer(
            isLoading = isLoading,
            error = error,
        ) {
            // The details are drawn only when alviVexDetails is non-null, so a state without
            // details leaves the container's content empty.
            if (alviVexDetails != null) BelmeRelContent(
                alviVexDetails = alviVexDetails,
                items = items,
                hasMoreItems = hasMoreItems,
                onMoreClick = onMoreClick,
                onFollowUnFollow = onFollowUnFollow,
                youtubeUrl = youtubeUrl,
                twitterUrl = twitterUrl,
                instagramUrl = instagramUrl,
                facebookUrl = facebookUrl,
            )
        }
    }
}

@Composable
fun BelmeRelContent(
    alviVexDetails: AlviVexDetails,
    items: List<ArticleItem>,
    hasMoreItems: Boolean,
    onMoreClick: () -> Unit,
    onFollowUnFollow: () -> Unit,
    youtubeUrl: String,
    twitterUrl: String,
    instagramUrl: String,
    facebookUrl: String,
) {
    val context = LocalContext.current
    // Computed once and passed to every sizing helper, so all dimensions on the screen take the
    // same tablet or phone branch in a single composition.
    val isTablet = app.screen.AspectRatios.isTablet()
    val belmeRel = alviVexDetails.belmeRel
    // The prefix flips with the follow state: an observed entry shows "-" (unfollow) and an
    // unobserved one shows "+", giving a label such as "+  " followed by the follow string
    // resource.
    val openedFollow = if (alviVexDetails.isObserved) "-" else "+"

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The column scrolls vertically, so the fixed spacers and large tablet sizes, such as the
        // 326 dp avatar, can exceed the screen height.
        Spacer(modifier = Modifier.height(topSpacing(isTablet = isTablet)))

        // A missing image falls back to an empty url, and EditorAvatar's placeholder and error
        // drawables cover what is shown in that case.
        EditorAvatar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            url = belmeRel.image?.url ?: "",
            isTablet = isTablet
        )

        Spacer(modifier = Modifier.height(headerSpacing(isTablet = isTablet)))

        Text(
            text = belmeRel.title,
            fontSize = bodyTextSize(isTablet = isTablet),
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colors.onBackground,
        )

        Spacer(modifier = Modifier.height(titleSpacing(isTablet = isTablet)))

        CategoryList(
            categoryList = belmeRel.categories,
        )

        Spacer(modifier = Modifier.height(headerHeightSpacing(isTablet = isTablet)))

        StyledButton(
            modifier = Modifier
                .height(followButtonHeight(isTablet = isTablet))
                .fillMaxWidth(followButtonWidthFraction(isTablet = isTablet)),
            text = "${openedFollow}  " + stringResource(id = R.string.editor_follow_btn),
            textStyle = LocalTextStyle.current.copy(
                fontSize = buttonFontSize(),
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily,
            ),
            backgroundColor = FollowButtonColor,
            onClick = onFollowUnFollow,
        )

        Spacer(modifier = Modifier.height(40.dp))

        SocialLinks(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            containerColor = MaterialTheme.colors.onBackground,
            contentColor = loadMoreColor(),
            onYoutubeClick = { context.share(link = youtubeUrl) },
            onTwitterClick = { context.share(link = twitterUrl) },
            onInstagramClick = { context.share(link = instagramUrl) },
            onFacebookClick = { context.share(link = facebookUrl) },
        )

        Spacer(modifier = Modifier.height(articlesSpacing(isTablet = isTablet)))

        Text(
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier
                .padding(horizontal = descriptionHorizontalPadding(isTablet = isTablet)),
            text = belmeRel.description ?: "",
            fontSize = descriptionTextSize(isTablet = isTablet),
            fontWeight = FontWeight.Medium,
        )

        // Modifier order matters here. Horizontal padding is applied first, then the width
        // fraction, then vertical padding. On a phone the divider spans the full width inside 21
        // dp margins with 42 dp above and below. On a tablet it takes 42% of the width with no
        // side margin and 55 dp above and below.
        Divider(
            modifier = Modifier
                .padding(horizontal = dividerHorizontalPadding(isTablet = isTablet))
                .fillMaxWidth(dividerWidthFraction(isTablet = isTablet))
                .padding(vertical = dividerVerticalPadding(isTablet = isTablet)),
            color = loadMoreColor(),
        )

        // The four counters come straight from the belmeRel fields. The width comes from
        // responsiveWidth(), with side padding only on phones (21 dp on phones, 0 dp on tablets).
        StatCounters(
            modifier = Modifier
                .padding(horizontal = statsHorizontalPadding(isTablet = isTablet))
                .width(responsiveWidth()),
            articles = belmeRel.articlesCount,
            followers = belmeRel.observersCount,
            comments = belmeRel.articlesCommentsCount,
            likes = belmeRel.articlesLikesCount,
        )

        Divider(
            modifier = Modifier
                .padding(horizontal = dividerHorizontalPadding(isTablet = isTablet))
                .fillMaxWidth(dividerWidthFraction(isTablet = isTablet))
                .padding(vertical = dividerVerticalPadding(isTablet = isTablet)),
            color = loadMoreColor(),
        )

        // Arguments are positional. The same theme content colour from loadMoreColor is passed for
        // both colour parameters.
        EditorArticles(
            isTablet,
            LocalDimensions.current.horizontalPadding,
            items,
            stringResource(id = R.string.editor_details_articles),
            loadMoreColor(),
            loadMoreColor(),
        )

        // The load-more button appears only while the state reports more items. Tapping it calls
        // onMoreClick, and the items list grows when the view model emits a new state.
        when (hasMoreItems) {
            true -> Column(
                modifier = Modifier.padding(horizontal = LocalDimensions.current.horizontalPadding),
            ) {
                // The theme is read from the system setting, not from MaterialTheme, so these
                // colours follow the device's dark mode just as loadMoreColor does.
                val isLightTheme = !isSystemInDarkTheme()
                SecondaryButton(
                    text = stringResource(id = R.string.article_details_load_more_promoted_btn),
                    modifier = Modifier.height(48.dp),
                    textColor = loadMoreColor(),
                    borderColor = loadMoreColor(),
                    backgroundColor = loadMoreButtonColor(isLightTheme = isLightTheme),
                    onClick = onMoreClick
                )
            }
            false -> null
        }

        // Leaves 90 dp of empty space after the last element, so the end of the list can be
        // scrolled up from the bottom edge.
        Spacer(modifier = Modifier.height(90.dp))
    }
}

/**
 * Loads the image at url with the ambient Coil image loader. The image is cropped to fill a square
 * of avatarSize and clipped to a circle. isTablet defaults to the current aspect-ratio check when
 * the caller omits it.
 */
@Composable
private fun EditorAvatar(
    modifier: Modifier = Modifier,
    url: String,
    isTablet: Boolean = app.screen.AspectRatios.isTablet()
) {

    Image(
        painter = rememberImagePainter(
            request = ImageRequest.Builder(LocalContext.current).apply {
                // The ellipse drawable is shown while the request loads and again if it fails, so
                // the circle is never blank.
                placeholder(R.drawable.ic_ellipse)
                error(R.drawable.ic_ellipse)

            }.data(url)
                .build(),
            imageLoader = LocalImageLoader.current
        ),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .size(avatarSize(isTablet = isTablet))
            .clip(CircleShape),
        alignment = Alignment.Center
    )
}

/**
 * Each helper below returns the tablet value when isTablet is true, otherwise the phone value. For
 * example, the follow button is 38 dp high on a tablet and 34 dp on a phone.
 */
@Composable
private fun followButtonWidthFraction(isTablet: Boolean): Float = if (isTablet) 0.25F else 0.42F

@Composable
private fun followButtonHeight(isTablet: Boolean): Dp = (if (isTablet) 38 else 34).dp

/**
 * Tablets get wide side margins (134 dp) so the description stays a narrow column; phones use 21
 * dp, matching the divider and stats margins.
 */
@Composable
private fun descriptionHorizontalPadding(isTablet: Boolean): Dp = if (isTablet) 134.dp else 21.dp

@Composable
private fun descriptionTextSize(isTablet: Boolean): TextUnit = if (isTablet) 16.sp else 12.sp

/**
 * A fraction of 1.0 on phones means the divider fills whatever width remains after its horizontal
 * padding.
 */
@Composable
private fun dividerWidthFraction(isTablet: Boolean): Float = if (isTablet) 0.42F else 1.0F

@Composable
private fun dividerHorizontalPadding(isTablet: Boolean): Dp = if (isTablet) 0.dp else 21.dp

@Composable
private fun dividerVerticalPadding(isTablet: Boolean): Dp = if (isTablet) 55.dp else 42.dp

@Composable
private fun headerHeightSpacing(isTablet: Boolean): Dp = if (isTablet) 50.dp else 30.dp

/**
 * Also the crop target: the image is scaled to cover this size before clipping, so the circle has
 * a diameter of 326 dp on a tablet and 154 dp on a phone.
 */
@Composable
private fun avatarSize(isTablet: Boolean): Dp = if (isTablet) 326.dp else 154.dp

/**
 * Unlike loadMoreColor, this takes the theme as a parameter, which the caller reads from
 * isSystemInDarkTheme.
 */
@Composable
private fun loadMoreButtonColor(isLightTheme: Boolean): Color =
    if (isLightTheme) LoadMoreButtonLight else LoadMoreButtonDark

@Composable
private fun headerSpacing(isTablet: Boolean): Dp = if (isTablet) 50.dp else 25.dp

/**
 * Shared content colour for the social link icons, both dividers, the article list and the
 * load-more text and border. It resolves to ContentLight unless the system is in dark mode.
 */
@Composable
private fun loadMoreColor(): Color = if (!isSystemInDarkTheme()) ContentLight else ContentDark

@Composable
private fun articlesSpacing(isTablet: Boolean): Dp = if (isTablet) 70.dp else 40.dp

@Composable
private fun statsHorizontalPadding(isTablet: Boolean): Dp = if (isTablet) 0.dp else 21.dp

@Composable
private fun titleSpacing(isTablet: Boolean): Dp = if (isTablet) 30.dp else 15.dp

/**
 * Used for the title text: 30 sp on tablets and 20 sp on phones.
 */
@Composable
private fun bodyTextSize(isTablet: Boolean): TextUnit = if (isTablet) 30.sp else 20.sp

/**
 * Vertical gap between the top of the scrolling column and the avatar.
 */
@Composable
private fun topSpacing(isTablet: Boolean): Dp = if (isTablet) 74.dp else 30.dp
