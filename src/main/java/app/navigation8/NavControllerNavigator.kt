/*
 * Implements Navigator on GraphNavigator with FavouritesDestination as its graph. Each call
 * navigates to a destination built with FavouritesDestination and writes the given id into that
 * destination's arguments.
 */
package app.navigation8

import app.nav.FavouritesDestination
import navigation3.GraphNavigator
import app.navigation9.NavControllerProvider
import navigation.destinations.ArticleDestination
import navigation.destinations.ArticleNavArgs
import navigation.destinations.CategoryDestination
import navigation.destinations.CategoryNavArgs

class NavControllerNavigator(
  navControllerObtainer: NavControllerProvider
) : GraphNavigator<FavouritesDestination, Navigator>(
  navControllerObtainer,
  FavouritesDestination
), Navigator {

  /**
   * The id key comes from a new ArticleNavArgs instance, while openCategory reads it from
   * CategoryNavArgs directly.
   */
  override fun openItem(id: Int) = navigate(ArticleDestination(FavouritesDestination)) { params ->
    params.set(ArticleNavArgs().id, id)
  }

  override fun openCategory(id: Int) = navigate(CategoryDestination(FavouritesDestination)) { params ->
    params.set(CategoryNavArgs.id, id)
  }
}
