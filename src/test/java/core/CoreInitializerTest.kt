/*
 * Starts the core through Backend.startCore and then takes every service it uses from the Koin
 * graph built by that start, not from Backend's helpers. The sign-in, the stored token and the
 * favourites round trip pass only if the graph's LoginApi, TokenStore and access-token client are
 * bound to the same backend and the same store.
 */
package core

import android.app.Application
import app.api.WithAccessTokenHandlingApiClientService
import app.auth.token.TokenStore
import app.common.koin.CommonKoin
import app.favourites2.FavouritesApiService
import app.login.LoginService
import auth.TokenResult
import kotlinx.coroutines.runBlocking
import loginapi.LoginApi
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start-up chain as the application runs it: the common Koin graph, built for the brand, reaches its backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreInitializerTest {
    @Test
    fun initBuildsTheCommonGraphOnTheBrandBackend() = runBlocking {
        Backend.startCore()

        // CommonKoin reaches the graph that CoreInitializer.init built, so this lookup must come
        // after startCore.
        val koin = CommonKoin().getKoin()
        val signedIn = LoginService(koin.get<LoginApi>()).loginForAccessToken(Backend.EMAIL, Backend.PASSWORD)
        koin.get<TokenStore>().saveToken((signedIn as TokenResult.Success).token)
        // The token client comes from the graph, so the add succeeds only if it reads the
        // TokenStore the token was saved to just above.
        val favourites = FavouritesApiService(koin.get<WithAccessTokenHandlingApiClientService>())
        assertTrue(favourites.addToFavourites(1002).isSuccess)
        assertTrue(1002 in favourites.getFavouritesIds().data.favourites)
    }
}
