/*
 * Builds the follow use case from AlviVexService, which runs on AlviVexApiService and the
 * token-handling client from Koin. Each use-case call is passed to that service.
 */
package app.alvivex

import alviVex.service.api.AlviVexApiService
import alvivex.service.AlviVexService
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin

/**
 * Each member only delegates, so results and thrown exceptions reach the caller unchanged.
 */
internal class AlviVexUseCaseImpl(private val alviVexService: AlviVexService) : AlviVexUseCase {
    override suspend fun observe(id: Int) = alviVexService.addAlviVex(id)
    override suspend fun unobserve(id: Int) = alviVexService.removeAlviVex(id)
    override suspend fun alviVexIds() = alviVexService.getAlviVexIdList()
    override suspend fun getObservedEditors() = alviVexService.getAlviVexList()
}

/**
 * Each create call builds new service objects; only the client comes from Koin.
 */
object AlviVexUseCaseProvider {
    /**
     * Followed editors are account data, so requests go through the access-token-handling client.
     */
    fun create(): AlviVexUseCase = AlviVexUseCaseImpl(
        AlviVexService(AlviVexApiService(CommonKoin().getKoin().get<WithAccessTokenHandlingApiClientService>()))
    )
}
