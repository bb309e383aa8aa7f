package repos

import api.ApiClientService
import app.analytics2.EventListener
import app.analytics2.IxleraResetUuidHandler
import app.analytics5.AnalyticsResetService
import app.api.WithAccessTokenHandlingApiClientService
import app.auth.token.TokenStore
import app.cmp.AnalyticsConsentHandler
import app.common.koin.CommonKoinHolder
import app.compare.CompareAgreements
import app.di.coreModule
import app.logout.LogoutApiService
import app.lookup.ServiceProvider
import auth.TokenResult
import com.russhwolf.settings.Settings
import core.Backend
import kotlinx.coroutines.runBlocking
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import registration.RegisterApiService

/**
 * The shared Koin graph as the app's factories read it (the storages of coreModule, the plain and
 * the access-token client, logout and the consent pieces the platform hands in), over the stand-in.
 */
class Repos(
    agreementsListener: EventListener = object : EventListener {
        override fun onEvent(event: CompareAgreements) = Unit
    },
    resetHandler: IxleraResetUuidHandler = object : IxleraResetUuidHandler {
        override fun onReset() = Unit
    },
) {
    /** The platform's TC-string decoder: "refused" refuses every vendor, any other string grants all. */
    private val decoder = object : ServiceProvider {
        override fun getService(typeName: String) = agreements(typeName != "refused")
    }
    val client = Backend.client()

    init {
        Settings().clear()
        CommonKoinHolder.koinApplication = koinApplication {
            modules(coreModule(), module {
                single<ApiClientService> { client }
                single<WithAccessTokenHandlingApiClientService> { Backend.tokenClient(client, get()) }
                single { LogoutApiService(get<WithAccessTokenHandlingApiClientService>(), Backend.CLIENT_SECRET, Backend.CLIENT_ID) }
                single<ServiceProvider> { decoder }
                single { AnalyticsConsentHandler(agreementsListener) }
                single { AnalyticsResetService(resetHandler) }
            })
        }
    }

    val tokenStore: TokenStore get() = CommonKoinHolder.koinApplication.koin.get()

    /** Registers a new account, signs it in and stores its token; returns its e-mail. */
    fun signIn(password: String = "secret-pass"): String = runBlocking {
        val email = "repos${System.nanoTime()}@example.com"
        RegisterApiService(client).register(email, password, password, "true", "false").getOrThrow()
        tokenStore.saveToken((Backend.login(client).loginForAccessToken(email, password) as TokenResult.Success).token)
        email
    }

    companion object {
        fun agreements(all: Boolean) = CompareAgreements(all, all, all, all, all, all, all, all, all, all)
    }
}
