/*
 * Builds real NavHostControllers whose Compose destinations are registered under each route's
 * fullRoute, registers each controller in one NavControllerRegistry under its graph, and then
 * calls NavigationHelper with that registry. The assertions read the back stack of the controller
 * that host returned, including the arguments parsed from the route, and check what
 * CurrentScreenResolver and NavRoute.createRoute derive from the same registry.
 */
package navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.account.routes.NavRoute
import app.categories.CategoriesDestinations
import app.model.ScreenType
import app.navigation.routes.NavigationGraph
import app.navigation.routes.NavigationRoute
import app.navigation9.NavControllerRegistry
import graph.GraphHolder
import navigation.destinations.CategoryDestination
import navigation.destinations.CurrentScreenResolver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Routes with their arguments as the deep links and the editor link open them, on a graph registered by full routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationRoutesTest {
    private val registry = NavControllerRegistry()

    /**
     * The first route given becomes the start destination, and the controller is registered under
     * graph so that anything holding the same registry can reach it.
     */
    private fun host(graph: NavigationGraph, vararg routes: NavigationRoute) = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // Composable destinations need a ComposeNavigator in the navigator provider, and the bare
        // controller built here does not get one by itself.
        navigatorProvider.addNavigator(ComposeNavigator())
        this.graph = createGraph(startDestination = routes.first().fullRoute, route = graph.route) {
            routes.forEach { composable(it.fullRoute) {} }
        }
        registry.register(graph, this)
    }

    @Test
    fun filteredRouteOpensTheGraphsCategoryWithIdAndFilter() {
        val controller = host(CategoriesDestinations, CategoriesDestinations.CategoriesScreenDestination, CategoryDestination(CategoriesDestinations))
        // The values 7 and "news" come back below as the "id" and "filter" arguments of the
        // category destination.
        NavigationHelper(registry).openFilteredRoute(7, "news")

        val entry = controller.currentBackStackEntry!!
        assertEquals("categories/category", entry.destination.route)
        assertEquals(7, entry.arguments!!.getInt("id"))
        assertEquals("news", entry.arguments!!.getString("filter"))
        val current = GraphHolder().apply { setGraph(CategoriesDestinations) }
        // With the categories graph set as current, the resolver reports the category block as the
        // analytics screen.
        assertEquals(ScreenType.CATEGORY_BLOCK, CurrentScreenResolver(registry, current).getAnalyticsScreen())
    }

    @Test
    fun playerRouteOpensTheEditorAboveInfoDetails() {
        val controller = host(NavRoute, NavRoute.IsLoggedRoute, NavRoute.InfoDetailsRoute, NavRoute.BelmeRelRoute)
        // Opening the player route with 42 leaves the editor page on top, with info details
        // directly under it.
        NavigationHelper(registry).openPlayerRoute(42)

        assertEquals("account/belmeRel", controller.currentBackStackEntry!!.destination.route)
        assertEquals(42, controller.currentBackStackEntry!!.arguments!!.getInt("id"))
        assertEquals("account/infoDetails", controller.previousBackStackEntry!!.destination.route)
        // With the editor page on top, createRoute answers BelmeRelRoute for this registry.
        assertEquals(NavRoute.BelmeRelRoute, NavRoute.createRoute(registry))
    }
}
