package core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.startup.AppInitializer
import api.ApiClientFactory
import com.russhwolf.settings.SettingsInitializer
import api.ApiClientService
import app.httpresponse.HttpResponseHandlingPolicy
import pl.swipeto.R
import app.api.WithAccessTokenHandlingApiClientService
import app.auth.api.TokenApi
import app.auth.decorator.TokenApiDecorator
import app.auth.token.AccessTokenStorageConfig
import app.auth.token.TokenStore
import app.di5.PlayerModule
import app.identity.AppIdentity
import app.login.LoginService
import app.platform.PlatformDependencies
import auth.session.RefreshTokenUseCase
import loginapi.LoginApi
import storage.createStringStorage
import stubs.server.StandInServer
import java.net.BindException

/** The stand-in backend, started once per JVM on the port the app's settings name. */
object Backend {
    /**
     * context is a getter with no backing field, so this block can use it though it is declared
     * below. Turning it into an initialised val would leave it unset here.
     */
    init {
        // what the app's start-up provider does for the stores' settings
        AppInitializer.getInstance(context).initializeComponent(SettingsInitializer::class.java)
        try {
            StandInServer.start(StandInServer.DEFAULT_PORT)
        } catch (e: BindException) {
            // already started by another test class of this JVM
        }
    }

    const val CLIENT_ID = "client-id"
    const val CLIENT_SECRET = "client-secret"
    const val EMAIL = "user@example.com"
    const val PASSWORD = "secret1"

    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both addresses are read from the app's resources on each call, so the tests reach the
     * address the app itself is built with.
     */
    val baseUrl: String get() = context.getString(R.string.backend_base_url)
    val loginUrl: String get() = context.getString(R.string.backend_login_url)

    /**
     * Strict by default. Only a test that asks gets the lenient handling of failed answers.
     */
    fun client(policy: HttpResponseHandlingPolicy = HttpResponseHandlingPolicy.Strict): ApiClientService =
        ApiClientFactory.create(baseUrl = baseUrl, httpResponseHandlingPolicy = policy)

    fun login(client: ApiClientService) = LoginService(LoginApi(loginUrl, CLIENT_ID, CLIENT_SECRET, client))

    /**
     * Each call builds a new store. The token client must be given the same store the test saves
     * its tokens into.
     */
    fun tokenStore() = TokenStore(AccessTokenStorageConfig, createStringStorage())

    /** The access-token client as the app joins it: refreshing through the token API into [tokenStore]. */
    fun tokenClient(client: ApiClientService, tokenStore: TokenStore) = WithAccessTokenHandlingApiClientService(
        client, tokenStore,
        RefreshTokenUseCase(TokenApiDecorator(TokenApi(client, CLIENT_ID, CLIENT_SECRET, loginUrl)), tokenStore)
    )

    /** What the application's start does: CoreInitializer builds the common Koin graph for the brand, on this backend. */
    fun startCore(platform: (PlatformDependencies) -> PlatformDependencies = { it }) {
        // platform lets a test replace any of these dependencies before the graph is built from
        // them.
        val dependencies = PlayerModule.createTracker(context, PlayerModule.createPlayer(context))
        CoreInitializer.init(AppBrand.TVP, platform(dependencies), AppIdentity.Default)
    }
}
