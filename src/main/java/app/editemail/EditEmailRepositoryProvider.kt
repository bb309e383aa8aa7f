/*
 * Builds the repository on each call by wrapping the API client from the Koin container in
 * EditEmailApiService, then EditEmailService, then EditEmailRepositoryImpl.
 */
package app.editemail

import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import app.editemail.service.EditEmailService
import app.email.EditEmailApiService

object EditEmailRepositoryProvider {
    fun create(): EditEmailRepository {
        return EditEmailRepositoryImpl(EditEmailService(EditEmailApiService(
                CommonKoin()
                        .getKoin()
                        .get<WithAccessTokenHandlingApiClientService>()
        )))
    }
}
