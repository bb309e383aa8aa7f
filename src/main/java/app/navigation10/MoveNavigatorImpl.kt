/*
 * Implements MoveNavigator on GraphNavigator scoped to FeedNavRoute. Each method builds its
 * destination with FeedNavRoute and fills the arguments inside the navigate lambda.
 */
package app.navigation10

import app.navigation9.NavControllerProvider
import taltalin.FeedNavRoute
import navigation.destinations.ArticleDestination
import navigation.destinations.ArticleNavArgs
import navigation.destinations.CategoryDestination
import navigation.destinations.CategoryNavArgs
import navigation.destinations.SearchDestination
import navigation3.GraphNavigator

class MoveNavigatorImpl(
    navControllerObtainer: NavControllerProvider,
) : GraphNavigator<FeedNavRoute, MoveNavigator>(navControllerObtainer,FeedNavRoute), MoveNavigator   {

    override fun moveToCategory(position: Int) {
        navigate(CategoryDestination(FeedNavRoute)) { params ->
            params.set(CategoryNavArgs.id,position)
        }
    }

    override fun navigateBack() {
        // Back opens the search destination under FeedNavRoute; no arguments are set.
        navigate(SearchDestination(FeedNavRoute))
    }

    override fun moveToNewsDetails(position: Int,url:String?) {
        navigate(ArticleDestination(FeedNavRoute)) { params ->
            val navArgs = ArticleNavArgs()
            params.set(navArgs.id,position)
                // The sub-section argument is set only for a non-null url, so a null url leaves it
                // absent.
                url?.let {
                    params.set(navArgs.subSection,url)
                }
        }
    }
}
