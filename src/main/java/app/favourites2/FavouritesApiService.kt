/*
 * Calls the account user-application-data endpoints to add, remove and read favourite ids. Add and
 * remove send the id as an "id" query parameter, decode a response whose payload may be null, and
 * return the client's Result as it is, so failures reach the caller.
 */
package app.favourites2

import api.ApiClientService
import api.model2.DataItemApiModel
import favourites.FavouritesIds
import app.util.createRequestParams
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class FavouritesApiService(private val apiClientService: ApiClientService) {

    /**
     * Shared by add and remove, whose responses both decode to a nullable Unit payload.
     */
    private val typeInfo = DataItemApiModel.serializer(Unit.serializer().nullable)

    suspend fun addToFavourites(id: Int): Result<DataItemApiModel<Unit?>> {
        return apiClientService.request(
            url = "/api/swipeto/account/user-application-data/favourite-add",
            type = typeInfo,
            queryParams = createRequestParams().apply { put("id", id.toString()) }
        )
    }

    suspend fun getFavouritesIds(): DataItemApiModel<FavouritesIds> {
        val typeInfo = DataItemApiModel.serializer(FavouritesIds.serializer())

        // A failed request is replaced here by a model holding null and a default-constructed
        // FavouritesIds, so this method never returns an error.
        return apiClientService.request(
            url = "/api/swipeto/account/user-application-data",
            type = typeInfo,
            queryParams = createRequestParams()
        ).getOrDefault(
            DataItemApiModel(null, FavouritesIds())
        )
    }

    suspend fun removeFromFavourites(id: Int): Result<DataItemApiModel<Unit?>> {
        return apiClientService.request(
            url = "/api/swipeto/account/user-application-data/favourite-remove",
            type = typeInfo,
            queryParams = createRequestParams().apply { put("id", id.toString()) }
        )
    }

    companion object {
    }
}
