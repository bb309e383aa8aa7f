/*
 * Holds the screen lambdas used by the navigation graph. Each one ignores its back stack entry
 * argument and builds its screen from a Hilt view model.
 */
package app.nav

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.article2.NewsDetailsScreen
import app.favourites.ui.FavouritesScreen
import categoryBlock.ui.CategoryBlock
import co.dalmelor.tvpteen.android.ui.categoryBlock.viewmodel.CategoryBlockViewModel
import co.dalmelor.tvpteen.android.ui.details.news.viewmodel.NewsDetailsViewModel
import co.dalmelor.tvpteen.android.ui.favourites.viewmodel.FavouritesViewModel

object ScreenComposables {
    /**
     * Inside a NavHost destination, hiltViewModel resolves against that destination's back stack
     * entry, so each entry gets its own view model.
     */
    val favouritesScreen: @Composable (NavBackStackEntry) -> Unit = {
        FavouritesScreen(
            hiltViewModel<FavouritesViewModel>()
        )
    }

    val newsDetailsScreen: @Composable (NavBackStackEntry) -> Unit = {
        NewsDetailsScreen(
            hiltViewModel<NewsDetailsViewModel>(),
        )
    }

    val categoryBlockScreen: @Composable (NavBackStackEntry) -> Unit = {
        CategoryBlock(
            hiltViewModel<CategoryBlockViewModel>(),
        )
    }
}
