/*
 * Wraps the favourites API. It reads the set of favourite ids and turns them into content items
 * through the list-by-ids service. It also adds or removes one item, turning each response into a
 * FavouritesState. Add and remove share one path: the API result is mapped by toOperationResult,
 * then getOrThrow unwraps it.
 */
package app.favourites

import api.model2.DataItemApiModel
import app.content.ContentItem
import app.errors.getOrThrow
import app.favourites2.FavouritesApiService
import app.items.ListByIdsService
import favourites.FavouritesState

class FavouritesService(
    val favouritesApiService: FavouritesApiService,
    val listByIdsService: ListByIdsService,
) {

    suspend fun getFavouritesIds(): Set<Int> {
        val apiResponse = favouritesApiService.getFavouritesIds()
        val favouriteIds: Set<Int> = apiResponse.data.favourites
        return favouriteIds
    }

    suspend fun getFavourites(): List<ContentItem> {

        // The ids are fetched first, and the whole set goes to the list service in one call.
        val ids = getFavouritesIds()

        return listByIdsService.getItemListByIds(ids)
    }

    suspend fun addToFavourites(contentItemId: Int): FavouritesState {
        val operationResult = favouritesApiService.addToFavourites(contentItemId)
            .map { it.toOperationResult() }
        return operationResult
            .getOrThrow()
    }

    suspend fun removeFromFavourites(contentItemId: Int): FavouritesState {
        val operationResult = favouritesApiService.removeFromFavourites(contentItemId)
            .map { it.toOperationResult() }
        return operationResult
            .getOrThrow()
    }

    //region PRIVATE methods
    private fun DataItemApiModel<Unit?>.toOperationResult(): FavouritesState {
        val errorData = this.error
        // A non-null error gives a Failure that carries it; otherwise the result is Empty, so a
        // successful call returns no data.
        val operationResult: FavouritesState = if (errorData != null) {
            FavouritesState.Failure(errorData)
        } else {
            FavouritesState.Empty
        }
        return operationResult
    }
    //endregion
}
