/*
 * Category route named "category"; it uses the single CategoryNavArgs object and reports the
 * category-block analytics screen.
 */
package navigation.destinations

import app.model.ScreenType
import app.navigation.routes.NavigationGraph
import app.navigation.routes.ProvidedRoute

class CategoryDestination(navigationGraph: NavigationGraph):ProvidedRoute<CategoryNavArgs>("category", navigationGraph),AnalyticsScreenProvider{
    override val route = CategoryNavArgs
    override val analyticsScreen = ScreenType.CATEGORY_BLOCK
}
