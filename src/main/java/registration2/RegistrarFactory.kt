package registration2

import api.ApiClientService
import app.common.koin.CommonKoin
import register.RegisterService
import registration.RegisterApiService

object RegistrarFactory {

    /**
     * Builds a new object graph on every call; nothing is cached between calls.
     */
    fun create(): Registrar {
        // Registration runs before any token exists, so it goes through the plain client.
        val apiClientService = CommonKoin().getKoin().get<ApiClientService>()
        val registerApiService = RegisterApiService(
           apiClientService = apiClientService
        )
        val registerService = RegisterService(registerApiService)
        return RegistrarImpl(
            registerService = registerService
        )
    }
}
