/*
 * Each test builds its own client, token store and access-token client from Backend, with
 * favourites calls as the authenticated requests. signIn uses the shared test user and returns its
 * tokens without storing them, so each test chooses what the store holds before calling
 * favourites. The refresh tests put an access token the backend refuses into the store, then check
 * the result and what the store holds afterwards.
 */
package core

import android.app.Application
import api.ApiException
import app.favourites2.FavouritesApiService
import auth.OAuthToken
import auth.TokenResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-in with the password grant, and the access-token client's one refresh on a refused token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginAndTokenTest {
    private val client = Backend.client()
    private val login = Backend.login(client)
    private val tokenStore = Backend.tokenStore()
    private val tokenClient = Backend.tokenClient(client, tokenStore)
    /**
     * Favourites calls go through tokenClient, so they carry, and on refusal refresh, the token
     * held in tokenStore.
     */
    private val favourites = FavouritesApiService(tokenClient)

    private fun signIn(): OAuthToken = runBlocking {
        (login.loginForAccessToken(Backend.EMAIL, Backend.PASSWORD) as TokenResult.Success).token
    }

    @Test
    fun rightPasswordGivesTokensAndWrongOneAFormError() = runBlocking {
        val token = signIn()
        assertTrue(token.accessToken.isNotEmpty() && token.refreshToken.isNotEmpty())
        val wrong = login.loginForAccessToken(Backend.EMAIL, "wrong")
        assertEquals(TokenResult.FormError("Wrong e-mail address or password"), wrong)
    }

    @Test
    fun refusedAccessTokenIsRefreshedOnceAndTheCallRepeated() = runBlocking {
        val signedIn = signIn()
        // The stored pair keeps the real refresh token, so only the access token is refused and
        // the refresh can succeed.
        tokenStore.saveToken(OAuthToken("expired", signedIn.refreshToken))

        // The add succeeds, so the call was sent again after the refresh and the first refusal
        // does not reach the caller.
        assertTrue(favourites.addToFavourites(1001).isSuccess)
        val refreshed = tokenStore.loadToken()
        assertNotEquals("expired", refreshed.accessToken)
        // Both tokens differ afterwards, so the refresh replaced the whole pair in the store,
        // refresh token included.
        assertNotEquals(signedIn.refreshToken, refreshed.refreshToken)
        assertTrue(1001 in favourites.getFavouritesIds().data.favourites)
    }

    @Test
    fun failedRefreshKeepsTheStoredTokenAndReturnsTheFirstFailure() = runBlocking {
        // Neither token is known to the backend, so the refresh fails as well.
        tokenStore.saveToken(OAuthToken("expired", "unknown-refresh-token"))

        val result = favourites.addToFavourites(1001)
        // The result is the refused call's own ServerException, the 401 mapping, rather than an
        // error from the refresh.
        assertTrue(result.exceptionOrNull() is ApiException.ServerException)
        // A failed refresh leaves the stored pair exactly as it was.
        assertEquals(OAuthToken("expired", "unknown-refresh-token"), tokenStore.loadToken())
    }

    @Test
    fun favouriteAddedThenRemoved() = runBlocking {
        tokenStore.saveToken(signIn())
        // getOrThrow makes a failed add end the test here, before the membership check.
        favourites.addToFavourites(1002).getOrThrow()
        assertTrue(1002 in favourites.getFavouritesIds().data.favourites)
        favourites.removeFromFavourites(1002).getOrThrow()
        assertTrue(1002 !in favourites.getFavouritesIds().data.favourites)
    }
}
