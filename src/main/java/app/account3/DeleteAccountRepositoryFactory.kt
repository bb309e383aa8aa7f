/*
 * Builds a DeleteAccountRepository by taking the access-token-handling API client from Koin and
 * wrapping it in DeleteAccountApiService, then DeleteAccountService, then the repository
 * implementation. Each call constructs a new service chain.
 */
package app.account3

import api.ApiClientService
import app.account.delete.DeleteAccountApiService
import app.common.koin.CommonKoin
import app.deleteaccount.DeleteAccountService
import app.api.WithAccessTokenHandlingApiClientService

object DeleteAccountRepositoryFactory {

    fun create(): DeleteAccountRepository {
        val koin = CommonKoin().getKoin()
        val apiClientService: ApiClientService = koin.get<WithAccessTokenHandlingApiClientService>()
        return DeleteAccountRepositoryImpl(
            DeleteAccountService(
                DeleteAccountApiService(apiClientService)
            )
        )
    }
}
