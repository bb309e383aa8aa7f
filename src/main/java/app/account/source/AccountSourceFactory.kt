package app.account.source

import app.account.api.AccountApi
import app.account.service.AccountService
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import api.ApiClientService

object AccountSourceFactory {
    /**
     * Builds a new chain on every call, resolving the API client from the root Koin scope. Uses
     * the client qualified by the access-token-handling service type.
     */
    fun create(): AccountSource {
        return DefaultAccountSource(
            accountService = AccountService(
                accountApi = AccountApi(
                    apiClientService = CommonKoin().koin.scopeRegistry.rootScope
                        .get<ApiClientService>(WithAccessTokenHandlingApiClientService::class, null, null)
                )
            )
        )
    }
}
