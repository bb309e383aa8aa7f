/*
 * Hosts the app's navigation, starting on the favourites screen and filling the graph through
 * buildGraph, with the theme background colour behind every destination.
 */
package app.nav

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.compose.material.MaterialTheme

@Composable
fun NavigationHost(navHostController: NavHostController) {
    NavHost(
        navController = navHostController,
        startDestination = FavouritesDestination.FavouritesScreenRoute.fullRoute,
        modifier = Modifier
            .background(
                color = MaterialTheme.colors.background,
            ),
        builder = ::buildGraph,
    )
}
