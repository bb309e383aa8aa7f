/*
 * Implements the repository as a thin pass-through: each method forwards straight to
 * FavouritesService, so add and remove return its FavouritesState unchanged, with no caching or
 * mapping here.
 */
package app.favourites3

import app.content.ContentItem
import app.favourites.FavouritesService
import favourites.FavouritesState

class FavouritesRepositoryImpl(
	private val favouritesService: FavouritesService,
) : FavouritesRepository
{
	override suspend fun getFavouriteIds(): Set<Int> = favouritesService.getFavouritesIds()
	override suspend fun addFavourite(id: Int) = favouritesService.addToFavourites(id)
	override suspend fun removeFavourite(id: Int) = favouritesService.removeFromFavourites(id)
	override suspend fun getFavourites(): List<ContentItem> = favouritesService.getFavourites()
}
