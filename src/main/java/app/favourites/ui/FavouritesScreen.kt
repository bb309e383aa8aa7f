/*
 * Renders the favourites screen with state flowing one way, from the view model down to plain
 * composables. FavouritesScreen collects the view model's UI state and passes items, the loading
 * flag and the error to FavouritesScaffold, all inside OnAppearContentFetchingScreen. The scaffold
 * puts a logo button above a ContentContainer driven by that loading flag and error. Inside the
 * container, FavouritesTitledList shows a bold title over an ItemRow. The logo click is the only
 * event passed back up.
 */
package app.favourites.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.favourite.ItemRow
import app.errorstate.ErrorState
import app.feed.FeedItem
import app.lifecycle.onLogoClick
import app.ui.widgets.ContentContainer.Container as ContentContainer
import app.ui.widgets.DisplayText
import app.ui.widgets.OnAppearContentFetchingScreen
import app.ui.widgets.LocalSpacing as localSpacing
import app.ui.widgets.logoButton
import co.dalmelor.tvpteen.android.ui.favourites.viewmodel.FavouritesViewModel
import pl.swipeto.R

@Composable
fun FavouritesScreen(favouritesViewModel: FavouritesViewModel) =
    with(favouritesViewModel) {
        // Each emission of uiStateFlow triggers recomposition, so every argument below is re-read
        // from the latest state.
        val state by uiStateFlow.collectAsState()
        // The view model itself is handed over as the fetching source, through the receiver of
        // with.
        OnAppearContentFetchingScreen(
            canFetchContent = this,
        ) {
            FavouritesScaffold(
                items = state.items,
                isLoading = state.isLoading,
                error = state.uiError,
                onLogoClick = favouritesViewModel::onLogoClick,
            )
        }
    }

/**
 * This composable is stateless and takes only values and a callback, so the screen can render it
 * from any state snapshot.
 */
@Composable
fun FavouritesScaffold(
    items: List<FeedItem>,
    isLoading: Boolean,
    error: ErrorState?,
    onLogoClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(bottom = 32.dp),
    ) {
        logoButton(
            logoClick = onLogoClick,
        )
        ContentContainer(
            loading = isLoading,
            errorState = error,
        ) {
            FavouritesTitledList(items)
        }
    }
}

@Composable
fun FavouritesTitledList(items: List<FeedItem>) {
    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(horizontal = localSpacing.current.horizontalPadding)
            .verticalScroll(
                state = rememberScrollState(),
            ),
    ) {
        DisplayText(
            text = stringResource(id = R.string.favorites_screen_title),
            style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold),
            fontSize = 25.sp,
            modifier = Modifier.padding(
                top = 25.dp,
                bottom = 15.dp,
            ),
        )
        ItemRow(
            items = items,
        )
    }
}
