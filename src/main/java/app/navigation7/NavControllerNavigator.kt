/*
 * Implements IdNavigator on top of GraphNavigator bound to CategoriesDestinations. navigateTo
 * builds a CategoryDestination and hands the id to navigate's parameter block under
 * CategoryNavArgs.id, so the target screen receives it as a navigation argument.
 */
package app.navigation7

import app.categories.CategoriesDestinations
import navigation.destinations.CategoryDestination
import navigation.destinations.CategoryNavArgs
import app.navigation9.NavControllerProvider
import navigation3.GraphNavigator

class NavControllerNavigator(
    navControllerObtainer: NavControllerProvider,
) : GraphNavigator<CategoriesDestinations, IdNavigator>(
    navControllerObtainer,
    CategoriesDestinations,
), IdNavigator
{
    override fun navigateTo(id: Int) {
        navigate(CategoryDestination(CategoriesDestinations)) { params ->
            params.set(CategoryNavArgs.id, id)
        }
    }
}
