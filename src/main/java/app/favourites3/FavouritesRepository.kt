/*
 * Suspend contract to read favourite ids, add or remove one by id, and load favourite items.
 */
package app.favourites3

import app.content.ContentItem
import favourites.FavouritesState

interface FavouritesRepository
{
  suspend fun getFavouriteIds(): Set<Int>
  suspend fun addFavourite(id: Int): FavouritesState
  suspend fun removeFavourite(id: Int): FavouritesState
  suspend fun getFavourites(): List<ContentItem>
}
