package repos

import api.ApiClientService
import app.analytics2.EventListener
import app.analytics2.IxleraResetUuidHandler
import app.auth.token.TokenStore
import app.common.koin.CommonKoinHolder
import app.compare.CompareAgreements
import app.lookup.ServiceProvider
import auth.TokenResult
import com.russhwolf.settings.Settings
import core.Backend
import kotlinx.coroutines.runBlocking
import registration.RegisterApiService

/**
 * The shared Koin graph as the app's factories read it, built by CoreInitializer for the brand's
 * backend (the stand-in), with the consent pieces the platform hands in observed by the test.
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
        // typeName is compared with "refused" only. Every other value grants all ten agreements.
        override fun getService(typeName: String) = agreements(typeName != "refused")
    }
    // This is a getter, so each read asks the graph that exists at that moment, including one
    // started after construction.
    val client: ApiClientService get() = CommonKoinHolder.koinApplication.koin.get()

    init {
        Backend.baseUrl
        // Settings are cleared before the core starts, so each instance begins with an empty
        // store.
        Settings().clear()
        Backend.startCore {
            it.copy(ixleraCmpAgreementsHandler = agreementsListener, ixleraResetUuidHandler = resetHandler, cmpAgreementsDecoder = decoder)
        }
    }

    val tokenStore: TokenStore get() = CommonKoinHolder.koinApplication.koin.get()

    /** Registers a new account, signs it in and stores its token; returns its e-mail. */
    fun signIn(password: String = "secret-pass"): String = runBlocking {
        // nanoTime makes the address unique across calls and runs, so registration never meets an
        // existing account.
        val email = "repos${System.nanoTime()}@example.com"
        RegisterApiService(client).register(email, password, password, "true", "false").getOrThrow()
        // The cast throws ClassCastException when login does not succeed, which ends the test
        // there.
        tokenStore.saveToken((Backend.login(client).loginForAccessToken(email, password) as TokenResult.Success).token)
        email
    }

    companion object {
        /**
         * All ten flags carry the same value: everything granted or everything refused.
         */
        fun agreements(all: Boolean) = CompareAgreements(all, all, all, all, all, all, all, all, all, all)
    }
}
