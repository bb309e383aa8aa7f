/*
 * Builds an information screen in Jetpack Compose. InfoScreen collects the view model's state and
 * passes its loading and error fields, a fixed list of five tabs and view-model method references
 * into InfoContent. InfoContent stacks a toolbar above a Container that receives the loading and
 * error values and, as its content, TabsList. TabsList lays the tabs out two per row at the top
 * and pins social links and a footer text to the bottom. Clicks are forwarded as callbacks, so the
 * composables below InfoScreen keep no state of their own.
 */
package app.info.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.infodetails.TabItem
import app.errorstate.ErrorState
import app.lifecycle.onLogoClick
import app.theme.ColorPalette
import app.ui.widgets.LocalSpacing
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.ParagraphText
import app.ui.widgets.SocialLinks
import app.ui.widgets.TextButton
import app.ui.widgets.toolbar
import co.dalmelor.tvpteen.android.ui.info.viewModel.InfoViewModel
import pl.swipeto.R

@Composable
fun InfoScreen(
    viewModel: InfoViewModel
) {
    // collectAsState subscribes while this composable is in composition, so each new state value
    // recomposes InfoScreen and the delegated read returns the latest value.
    val state by viewModel.state.collectAsState()
    // remember keeps one list instance across recompositions, and the order sets the layout:
    // editorial and contact share the first row, FAQ and privacy policy the second, and
    // regulations sits alone on the third.
    val tabs = remember { listOf(TabItem.EditorialTab, TabItem.ContactTab, TabItem.FaqTab, TabItem.PrivacyPolicyTab, TabItem.RegulationsTab) }
    InfoContent(
        isLoading = state.isLoading,
        errorState = state.uiError,
        tabs = tabs,
        onCloseClick = viewModel::goBack,
        onItemClick = viewModel::openItem,
        onYoutubeClick = viewModel::openYoutube,
        onTwitterClick = viewModel::openTwitter,
        onInstagramClick = viewModel::openInstagram,
        onFacebookClick = viewModel::openFacebook,
        onLogoClick = viewModel::onLogoClick,
    )
}

@Composable
fun InfoContent(
    isLoading: Boolean,
    errorState: ErrorState?,
    tabs: List<TabItem>,
    onCloseClick: () -> Unit,
    onItemClick: (tab: TabItem) -> Unit,
    onYoutubeClick: () -> Unit,
    onTwitterClick: () -> Unit,
    onInstagramClick: () -> Unit,
    onFacebookClick: () -> Unit,
    onLogoClick: () -> Unit,
) {
    Column(modifier = Modifier
        .background(ColorPalette.background)
        .fillMaxSize()) {
        toolbar(
            backIconId = R.drawable.ic_logo_white,
            searchIconId = R.drawable.ic_close,
            tintColor = ColorPalette.white,
            onIconClick = onCloseClick,
            onSearchClick = onLogoClick
        )
        // Container is given isLoading and errorState next to the tab content, so how those two
        // values change what appears is decided inside Container.
        Container(
            isLoading = isLoading,
            errorState = errorState,
            content = {
                TabsList(
                    tabs = tabs,
                    onItemClick = onItemClick,
                    onYoutubeClick = onYoutubeClick,
                    onTwitterClick = onTwitterClick,
                    onInstagramClick = onInstagramClick,
                    onFacebookClick = onFacebookClick
                )
            }
        )
    }
}

@Composable
fun TabsList(
    modifier: Modifier = Modifier,
    tabs: List<TabItem>,
    onItemClick: (tab: TabItem) -> Unit,
    onYoutubeClick: () -> Unit = {},
    onTwitterClick: () -> Unit = {},
    onInstagramClick: () -> Unit = {},
    onFacebookClick: () -> Unit = {},
) {
    val spacing = LocalSpacing.current
    // 3 * 13.dp is 39.dp, used once above the first row and again below every row.
    val spacing_3 = 3 * 13.dp

    Box(modifier = modifier
        .fillMaxSize()
        .padding(horizontal = spacing.horizontalPadding)
    ) {
        // Tab buttons laid out two per row at the top
        Column(modifier = modifier
            .align(Alignment.TopStart)
            .fillMaxWidth()
        ) {
            Spacer(modifier = Modifier.height(spacing_3))
            // chunked(2) splits the tabs into lists of at most two, so the five tabs give rows of
            // sizes 2, 2 and 1.
            tabs.chunked(2).forEach { row ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    if (row.isNotEmpty()) {
                        // fillMaxWidth(0.5f) takes half of the row's width, which leaves the other
                        // half to the second button.
                        TextButton(
                            modifier = Modifier.fillMaxWidth(0.5f),
                            text = stringResource(row[0].titleRes),
                            onClick = {
                                onItemClick(row[0])
                            }
                        )
                    }
                    // Only a full pair draws a second button, so a lone last tab fills just the
                    // left half of its row, and the second button's fillMaxWidth() takes only the
                    // width left after the first.
                    if (row.size == 2) {
                        TextButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(row[1].titleRes),
                            onClick = {
                                onItemClick(row[1])
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(spacing_3))
            }
        }
        // Social links and footer pinned to the bottom
        Column(modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
        ) {
            SocialLinks(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentColor = ColorPalette.softBlue,
                onYoutubeClick = onYoutubeClick,
                onTwitterClick = onTwitterClick,
                onInstagramClick = onInstagramClick,
                onFacebookClick = onFacebookClick
            )
            // 5 * 15.dp is a 75.dp gap between the social links and the footer.
            Spacer(modifier = Modifier.height(5 * 15.dp))
            
            InfoFooter()

            // Keeps 87.dp of empty space under the footer at the bottom of the screen.
            Spacer(modifier = Modifier.height(87.dp))
        }
    }
}

/**
 * Shows the info_footer string in blue through ParagraphText and applies the caller's modifier to
 * it.
 */
@Composable
fun InfoFooter(modifier: Modifier = Modifier) {
    ParagraphText(
        modifier = modifier,
        color = ColorPalette.blue,
        text = stringResource(R.string.info_footer)
    )
}
