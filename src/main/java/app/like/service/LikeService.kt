/*
 * Adds, removes and lists liked ids through the like API, turning add and remove responses into a
 * Result2.
 */
package app.like.service

import api.model2.DataItemApiModel
import app.errors.getOrThrow
import app.items.ListByIdsService
import app.result.Result2
import like.LikeApiService

class LikeService(
    private val likeApiService: LikeApiService,
    listByIdsService: ListByIdsService,
) {
    suspend fun addToLike(id: Int): Result2 {
        val response = likeApiService.addToLike(id)
        return response.map { it.toLikeResult() }.getOrThrow()
    }

    suspend fun removeFromLike(id: Int): Result2 {
        val response = likeApiService.removeFromLike(id)
        return response.map { it.toLikeResult() }.getOrThrow()
    }

    suspend fun getLikeIds(): Set<Int> {
        val response = likeApiService.getLikeIds()
        // Only the likes set of the response data is returned.
        return response.data.likes
    }

    /**
     * A non-null error becomes Result2.Failure wrapping it; a null error yields Result2.Idle.
     */
    private fun DataItemApiModel<Unit?>.toLikeResult(): Result2 =
        error?.let(Result2::Failure) ?: Result2.Idle
}
