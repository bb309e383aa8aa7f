/*
 * Builds the repository by wrapping the API client from the Koin container in ElvaLiaApiService,
 * then in ElvaLiaService, then in ElvaLiaRepositoryImpl.
 */
package app.calnonix

import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.elvalia.ElvaLiaService
import app.renmevio.ElvaLiaApiService

object ElvaLiaRepositoryProvider {
    fun create(): ElvaLiaRepository {
        // Each call builds new wrapper objects around the client.
        return ElvaLiaRepositoryImpl(ElvaLiaService(
                ElvaLiaApiService(
                        CommonKoin()
                                .getKoin()
                                .get<WithAccessTokenHandlingApiClientService>()
                )
        ))
    }
}
