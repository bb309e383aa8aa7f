/*
 * Hosts the categories graph in Compose. The host starts on the categories screen and registers
 * one composable for each route, and each of them gets a Hilt view model.
 */
package app.categories

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.categories.CategoriesDestinations.CategoriesScreenDestination
import app.ui.categories.CategoriesScreen
import categoryBlock.ui.CategoryBlock
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination
import navigation.destinations.SearchDestination
import app.article2.NewsDetailsScreen
import search.view.SearchScreen

@Composable
fun CategoriesNavHost(
    navHostController: NavHostController
) {
    NavHost(
        navController = navHostController,
        startDestination = CategoriesScreenDestination.fullRoute,
        modifier = Modifier
            .background(MaterialTheme.colors.background)
    ) {
        composable(CategoriesScreenDestination.fullRoute) {
            // hiltViewModel scopes the view model to this back stack entry, so each entry gets its
            // own instance.
            CategoriesScreen(viewModel = hiltViewModel())
        }

        // Shared destinations are built with CategoriesDestinations as their graph, so their
        // fullRoute matches the routes that createRoute returns for this graph.
        composable(CategoryDestination(CategoriesDestinations).fullRoute) {
            CategoryBlock(viewModel = hiltViewModel())
        }

        composable(ArticleDestination(CategoriesDestinations).fullRoute) {
            NewsDetailsScreen(viewModel = hiltViewModel())
        }

        composable(SearchDestination(CategoriesDestinations).fullRoute) {
            SearchScreen(viewModel = hiltViewModel())
        }
    }
}
