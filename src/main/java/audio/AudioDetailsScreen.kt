/*
 * Renders one audio item's details from the view model's screen state. The content sits inside a
 * container that switches on the same state's loading and error. Back, like, favourite and share
 * clicks call view model methods directly, and the player bar gets its own player view model.
 * Sharing is handled outside the container: while state.share is true, the system share opens with
 * shareUrl and hideLoading is called on the view model.
 */
package audio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contentlist.ContentList
import app.theme.ColorPalette
import app.ui.audio.AudioPlayerBar
import app.ui.widgets.ActionCounts
import app.ui.widgets.BreadcrumbsRow.Breadcrumbs
import app.ui.widgets.ColoredText
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.LineText
import app.ui.widgets.LocalSpacing
import app.ui.widgets.OnAppearContentFetchingScreen
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioDetailsViewModel
import co.dalmelor.tvpteen.android.ui.details.audio.viewModel.AudioPlayerViewModel
import pl.swipeto.R
import share.share

/** An audio item's details: its title and counts over the player bar, like, favourite and share, then the recommended items. */
@Composable
fun AudioDetailsScreen(audioDetailsViewModel: AudioDetailsViewModel, audioPlayerViewModel: AudioPlayerViewModel) {
    // collectAsState recomposes this function on each new screen state, so every field read below
    // reflects the latest value.
    val state by audioDetailsViewModel.screenState.collectAsState()
    val context = LocalContext.current
    // One padding value serves both the back icon (padded on all sides) and the inner column
    // (padded horizontally), so their left edges line up.
    val padding = LocalSpacing.current.horizontalPadding
    OnAppearContentFetchingScreen(audioDetailsViewModel) {
        // Loading, error and content all come from the same screenState, so the view model decides
        // which one the user sees.
        Container(loading = state.isLoading, errorState = state.uiError) {
            // The outer column scrolls vertically, so the recommended list and the bottom spacer
            // scroll together with the header.
            Column(
                Modifier.fillMaxSize().background(MaterialTheme.colors.background).verticalScroll(rememberScrollState())
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier.padding(padding).clickable(onClick = audioDetailsViewModel::moveBack),
                )
                Column(Modifier.fillMaxWidth().padding(horizontal = padding)) {
                    ColoredText(text = state.title)
                    Spacer(Modifier.height(5.dp))
                    LineText(text = state.subtitle)
                    Spacer(Modifier.height(10.dp))
                    // SpaceBetween puts the breadcrumbs at the start and the like and comment
                    // counts at the end, both centred vertically.
                    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                        Breadcrumbs(breadcrumbsCategories = state.breadcrumbs)
                        ActionCounts(likes = state.likesCount, comments = state.commentsCount)
                    }
                    Spacer(Modifier.height(10.dp))
                    // The player bar's options callback is the same onShareOption that the share
                    // action below uses, so both call one view model method.
                    AudioPlayerBar(onOptions = audioDetailsViewModel::onShareOption, viewModel = audioPlayerViewModel)
                    Spacer(Modifier.height(17.dp))
                    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                        // The icon is picked from state, not from the click: it shows filled only
                        // after the view model sets isLiked, and the favourite action below works
                        // the same way with isFavourite.
                        AudioAction(
                            if (state.isLiked) R.drawable.ic_thumb_up else R.drawable.ic_thumb_up_unfilled,
                            R.string.content_action_like, audioDetailsViewModel::like,
                        )
                        AudioAction(
                            if (state.isFavourite) R.drawable.ic_favourite_selected else R.drawable.ic_favourite_deselected,
                            R.string.content_action_add_to_favourites, audioDetailsViewModel::addToFavourites,
                        )
                        AudioAction(R.drawable.ic_share, R.string.content_action_share, audioDetailsViewModel::onShareOption)
                    }
                    Spacer(Modifier.height(20.dp))
                }
                // The recommended list sits inside the scrolling column, so it scrolls with the
                // details rather than on its own.
                ContentList(content = state.recommendedItems)
                Spacer(Modifier.height(230.dp))
            }
        }
    }
    // This runs during composition, so the share sheet opens again on every recomposition for as
    // long as state.share stays true.
    if (state.share) {
        context.share(state.shareUrl)
        audioDetailsViewModel.hideLoading()
    }
}

/**
 * One action is a row of a blue icon and a text label. The whole row is clickable, so a tap on
 * either the icon or the label runs onClick.
 */
@Composable
private fun AudioAction(iconId: Int, label: Int, onClick: () -> Unit) {
    Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription makes accessibility services skip the icon; the label text
        // next to it is what they read.
        Icon(painterResource(iconId), contentDescription = null, tint = ColorPalette.blue)
        Spacer(Modifier.size(7.dp))
        Text(stringResource(label), style = MaterialTheme.typography.body1)
    }
}
