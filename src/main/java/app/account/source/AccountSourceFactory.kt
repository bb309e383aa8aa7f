/*
 * Builds an account source by hand. It resolves the API client from Koin's root scope and wraps it
 * in the API, service and source layers, building a new chain on each call.
 */
package app.account.source

import app.account.api.AccountApi
import app.account.service.AccountService
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import api.ApiClientService
import org.koin.core.annotation.KoinInternalApi

object AccountSourceFactory {
    /**
     * The opt-in is required because scopeRegistry is internal Koin API; the lookup uses no
     * qualifier or parameters and throws if no matching definition exists.
     */
    @OptIn(KoinInternalApi::class)
    fun create(): AccountSource {
        return DefaultAccountSource(
            accountService = AccountService(
                accountApiService = AccountApi(
                    apiClientService = CommonKoin().getKoin().scopeRegistry.rootScope
                        .get<ApiClientService>(WithAccessTokenHandlingApiClientService::class, null, null)
                )
            )
        )
    }
}
