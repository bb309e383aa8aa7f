/*
 * Builds the Compose navigation host for the account area. Each route object the account graph
 * defines is registered under its full route string with a screen composable, and so are the
 * shared article, category and edit-profile destinations bound to that graph. The host starts on
 * the logged-in check screen and paints the theme background behind every screen. Navigators reach
 * these screens through the same route objects, so a route left out of this builder cannot be
 * navigated to.
 */
package app.account.routes

import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.model.ScreenType
import navigation.destinations.ArticleDestination
import navigation.destinations.CategoryDestination
import navigation.destinations.EditProfileDestination

@Composable
fun AccountNavHost(
    navHostController: NavHostController
) {
    // Navigation Compose requires the start route to be one of the destinations registered in this
    // builder, and IsLoggedRoute is registered first below.
    NavHost(
        navController = navHostController,
        startDestination = NavRoute.IsLoggedRoute.fullRoute,
        modifier = Modifier.background(MaterialTheme.colors.background),
    ) {
        composable(
            route = NavRoute.IsLoggedRoute.fullRoute,
            content = ComposableScreens.isLoggedScreen,
        )

        composable(
            route = NavRoute.LoginRoute.fullRoute,
            content = ComposableScreens.loginScreen
        )

        composable(
            route = NavRoute.AccountRoute.fullRoute,
            content = ComposableScreens.accountScreen,
        )

        composable(
            route = NavRoute.InfoRoute.fullRoute,
            content = ComposableScreens.infoScreen,
        )

        composable(
            route = NavRoute.RegisterRoute.fullRoute,
            content = ComposableScreens.registerScreen,
        )

        composable(
            route = NavRoute.InfoDetailsRoute.fullRoute,
            content = ComposableScreens.infoDetailsScreen,
        )

        composable(
            route = NavRoute.SetupStartRoute.fullRoute,
            content = ComposableScreens.accountSetupStartScreen,
        )

        composable(
            route = NavRoute.PersonalDataRoute.fullRoute,
            content = ComposableScreens.accountSetupPersonalDataScreen,
        )

        // The edit-profile destination is bound to this graph with the account analytics screen,
        // as accountRoute is, and it shows the profile-photo setup screen.
        composable(
            route = EditProfileDestination(
                navigationGraph = NavRoute,
                analyticsScreen = ScreenType.ACCOUNT_SCREEN,
            ).fullRoute,
            content = ComposableScreens.accountSetupProfilePhotoScreen,
        )

        composable(
            route = NavRoute.BelmeRelRoute.fullRoute,
            content = ComposableScreens.belmeRelScreen,
        )

        // Article and category destinations are shared types, constructed here with NavRoute as
        // their graph, just as createRoute builds them.
        composable(
            route = ArticleDestination(navigationGraph = NavRoute).fullRoute,
            content = ComposableScreens.newsDetailsScreen,
        )

        composable(
            route = CategoryDestination(navigationGraph = NavRoute).fullRoute,
            content = ComposableScreens.categoryBlockScreen,
        )

        composable(
            route = NavRoute.SetupCategoryRoute.fullRoute,
            content = ComposableScreens.accountSetupCategoryScreen,
        )

        composable(
            route = NavRoute.RegisterAgreementsRoute.fullRoute,
            content = ComposableScreens.registerAgreementsScreen,
        )
    }
}
