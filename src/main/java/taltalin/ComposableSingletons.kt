/*
 * Supplies the content lambdas that AppNavHost gives to each destination. Every lambda ignores the
 * NavBackStackEntry it receives and gets its view model through hiltViewModel. Inside a NavHost,
 * hiltViewModel scopes the view model to the current back stack entry. That view model lasts while
 * the entry stays on the back stack, and a new entry for the same screen gets a new one.
 */
package taltalin

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.article2.NewsDetailsScreen
import app.ui.popup.FeedScreen
import categoryBlock.ui.CategoryBlock
import co.dalmelor.tvpteen.android.ui.categoryBlock.viewmodel.CategoryBlockViewModel
import co.dalmelor.tvpteen.android.ui.details.news.viewmodel.NewsDetailsViewModel
import co.dalmelor.tvpteen.android.ui.feed.viewmodel.FeedViewModel
import co.dalmelor.tvpteen.android.ui.search.viewmodel.SearchViewModel
import search.view.SearchScreen

// Screen content for each destination of the feed graph
object ComposableSingletons {
    /**
     * Because these are stored vals, the NavHost builder gets the same lambda instance on every
     * composition.
     */
    val feedScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FeedScreen(hiltViewModel<FeedViewModel>())
    }

    val newsDetailsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        NewsDetailsScreen(hiltViewModel<NewsDetailsViewModel>())
    }

    val searchScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        SearchScreen(hiltViewModel<SearchViewModel>())
    }

    val categoryBlockScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CategoryBlock(hiltViewModel<CategoryBlockViewModel>())
    }
}
