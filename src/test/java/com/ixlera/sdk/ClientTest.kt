/*
 * Checks the Client calls of the SDK against the server that Sdk.start() sets up before each test.
 * It covers OAuth sign-in, token refresh, uuid regeneration, and account registration and sign-in.
 * outcome() returns null on success or else the ApiError, and result() returns the data or fails
 * the test; both wait on the main looper.
 */
package com.ixlera.sdk

import android.app.Application
import com.ixlera.sdk.Sdk.outcome
import com.ixlera.sdk.Sdk.result
import com.ixlera.sdk.client.Client
import com.ixlera.sdk.client.model.ClientIdentityProvider
import com.ixlera.sdk.client.model.client.RegisterClient
import com.ixlera.sdk.core.types.model.Token
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The client's jobs: sign-in with the app's OAuth token, token refresh, uuid, account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowJobIntentService::class])
class ClientTest {
    @Before
    fun setUp() {
        Sdk.start()
    }

    @Test
    fun oauthTokenSignsTheClientIn() {
        assertNull(Client.authenticate("oauth-access-token", ClientIdentityProvider.OAUTH, null, null, null).outcome())
        assertTrue(Client.isSignedIn())
        val token = Client.getToken().result()
        assertEquals(Token.TokenRLM.CLIENT, token.tokenRLM)
        assertEquals(Token.TokenOrigin.OAUTH, token.origin)
        // The server's record under this uuid stores origin OAUTH as well, so the origin reached
        // the server.
        assertEquals("OAUTH", Sdk.server.clients[Client.getUuid()]!!.get("origin").asString)
    }

    @Test
    fun refreshTokenKeepsTheSessionSignedIn() {
        Client.authenticate("oauth-access-token", ClientIdentityProvider.OAUTH, null, null, null).outcome()
        assertNull(Client.refreshToken().outcome())
        assertTrue(Client.isSignedIn())
    }

    @Test
    fun uuidIsRegeneratedOnlyWhileSignedOut() {
        val first = Client.getUuid()
        // a new uuid is seeded with the current second
        Thread.sleep(1010 - System.currentTimeMillis() % 1000)
        assertTrue(Client.regenerateUuid())
        val second = Client.getUuid()
        assertNotEquals(first, second)
        Client.authenticate("oauth-access-token", ClientIdentityProvider.OAUTH, null, null, null).outcome()
        val signedIn = Client.getUuid()
        // Once signed in, regenerateUuid returns false and the uuid stays as it was.
        assertFalse(Client.regenerateUuid())
        assertEquals(signedIn, Client.getUuid())
    }

    @Test
    fun registeredAccountSignsInAndReadsItsData() {
        val email = "viewer${System.nanoTime()}@example.com"
        assertNull(Client.registerAccount(RegisterClient().setEmail(email).setPassword("secret-1")).outcome())
        // A wrong password fails with http 401; the right one then signs in, and the account reads
        // back the same email.
        assertEquals(401, Client.signIn(email, "wrong").outcome()!!.httpCode)
        assertNull(Client.signIn(email, "secret-1").outcome())
        assertEquals(email, Client.getAccount().result().email)
    }
}
