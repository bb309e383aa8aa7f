package registration2

import api.ApiClientService
import app.common.koin.CommonKoin
import client.RegisterApiClient
import register.RegisterService
import registration.RegisterApiService

object RegistrarFactory {

    /**
     * Builds a new object graph on every call; nothing is cached between calls.
     */
    fun create(): Registrar {
        // Resolved by its RegisterApiClient type, then cast; the cast throws if it is no
        // ApiClientService.
        val apiClientService =
            CommonKoin().getKoin().get<RegisterApiClient>() as ApiClientService
        val registerApiService = RegisterApiService(
           apiClientService = apiClientService
        )
        val registerService = RegisterService(registerApiService)
        return RegistrarImpl(
            registerService = registerService
        )
    }
}
