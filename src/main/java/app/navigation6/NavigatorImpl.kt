/*
 * Implements Navigator on BackHandlingNavigator, turning tab and item indices into navigation to
 * category and article destinations built with NavRoute.
 */
package app.navigation6

import app.account.routes.NavRoute
import navigation.destinations.ArticleDestination
import navigation.destinations.ArticleNavArgs
import navigation.destinations.CategoryDestination
import navigation.destinations.CategoryNavArgs
import navigation3.BackHandlingNavigator
import app.navigation9.NavControllerProvider

/**
 * dismiss is not written here, so it must come from BackHandlingNavigator.
 */
class NavigatorImpl(navControllerObtainer: NavControllerProvider) :
    BackHandlingNavigator<NavRoute, Navigator>(navControllerObtainer, NavRoute),
    Navigator {

    override fun openTab(tabIndex: Int) {
        // The tab index is stored directly as the category id argument, so openTab(2) navigates
        // with id 2.
        navigate(CategoryDestination(NavRoute)) { params ->
            params.set(CategoryNavArgs.id, tabIndex)
        }
    }

    override fun openItem(itemIndex: Int) {
        // The item index becomes the article id argument, read from a new ArticleNavArgs instance.
        navigate(ArticleDestination(NavRoute)) { params ->
            params.set(ArticleNavArgs().id, itemIndex)
        }
    }
}
