/*
 * Wraps the like endpoints of the API client: it adds or removes a like by id and reads the stored
 * like ids. Add and remove return the raw Result, while the id read falls back to a default value
 * on failure.
 */
package like

import api.ApiClientService
import api.model2.DataItemApiModel
import app.likes.LikeIds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import app.util.createRequestParams

public class LikeApiService(
    private val apiClientService: ApiClientService
) {
    /**
     * Built once and shared by both like calls, whose response data may be null.
     */
    private val resultType: KSerializer<DataItemApiModel<Unit?>> =
        DataItemApiModel.serializer(Unit.serializer().nullable)

    /**
     * @param id - Кто нравится
     */
    suspend fun addToLike(id: Int): Result<DataItemApiModel<Unit?>> {
        return apiClientService.request(
            url = "/api/swipeto/account/user-application-data/like-add",
            type = resultType,
            queryParams = createRequestParams().apply {
                this["id"] = id.toString()
            }
        )
    }

    /**
     * @param id - Кто нравится
     */
    suspend fun removeFromLike(id: Int): Result<DataItemApiModel<Unit?>> {
        return apiClientService.request(
            url = "/api/swipeto/account/user-application-data/like-remove",
            type = resultType,
            queryParams = createRequestParams().apply {
                this["id"] = id.toString()
            }
        )
    }

    suspend fun getLikeIds(): DataItemApiModel<LikeIds> {
        val responseType = DataItemApiModel.serializer(
            LikeIds.serializer()
        )

        // On any failure the caller gets a model with null as its first argument and a default
        // LikeIds, so the error is not seen here.
        return apiClientService.request(
            url = "/api/swipeto/account/user-application-data",
            type = responseType,
            queryParams = createRequestParams()
        ).getOrDefault(
            DataItemApiModel(null, LikeIds())
        )
    }

    companion object
}
