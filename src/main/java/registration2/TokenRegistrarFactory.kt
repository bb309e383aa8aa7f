/*
 * Builds a TokenRegistrar on each call by fetching the API client from Koin and wrapping it in
 * TokenRegisterApiService, then TokenRegisterService, then TokenRegistrarImpl. The factory keeps
 * no state of its own between calls.
 */
package registration2

import api.ApiClientService
import app.common.koin.CommonKoin
import register.TokenRegisterService
import registration.TokenRegisterApiService

object TokenRegistrarFactory {

    fun create() : TokenRegistrar {
        val apiClientService =
            CommonKoin().getKoin().get<ApiClientService>()
        val registerApiService = TokenRegisterApiService(
            apiClientService = apiClientService
        )
        val registerService = TokenRegisterService(registerApiService)
        return TokenRegistrarImpl(
            tokenRegisterService = registerService
        )
    }
}
