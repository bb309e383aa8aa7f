/*
 * Builds the like use case: LikeUseCaseImpl passes each call to LikeService, which works on a like
 * API service and a list-by-ids service.
 */
package app.like

import api.ApiClientService
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.items.ListByIdsService
import app.like.service.LikeService
import like.LikeApiService
import listbyids.ListByIdsApiService

/**
 * Each member only delegates, so results pass through unchanged.
 */
class LikeUseCaseImpl(private val likeService: LikeService) : LikeUseCase {
    override suspend fun like(id: Int) = likeService.addToLike(id)
    override suspend fun unlike(id: Int) = likeService.removeFromLike(id)
    override suspend fun likedIds() = likeService.getLikeIds()
}

/**
 * Koin is read twice: likes get the token-handling client, while ListByIdsApiService gets the
 * plain ApiClientService.
 */
object LikeUseCaseFactory {
    /**
     * Likes are account data, so their requests go through the access-token-handling client.
     */
    fun create(): LikeUseCase = LikeUseCaseImpl(
        LikeService(
            LikeApiService(CommonKoin().getKoin().get<WithAccessTokenHandlingApiClientService>()),
            ListByIdsService(ListByIdsApiService(CommonKoin().getKoin().get<ApiClientService>())),
        )
    )
}
