/*
 * Runs password change and account deletion on a fresh account each time, so the shared test user
 * is left untouched. newSignedInAccount registers the account, signs in with the password grant
 * and stores the token. The services built on tokenClient therefore send that account's access
 * token. Each test tries a wrong current password first, then the right one, and finally checks
 * the effect through a new login.
 */
package core

import android.app.Application
import app.account.delete.DeleteAccountApiService
import app.deleteaccount.DeleteAccountService
import app.editpassword.EditPasswordResult
import app.editpassword.EditPasswordService
import app.outcome2.Outcome
import auth.TokenResult
import editpassword.api.EditPasswordApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration.RegisterApiService

/** Changing the password and deleting the account, each refused with a wrong current password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagementTest {
    private val client = Backend.client()
    private val login = Backend.login(client)
    private val tokenStore = Backend.tokenStore()
    /**
     * tokenClient reads from the same tokenStore that newSignedInAccount writes to. With separate
     * stores, the calls would not carry the new account's token.
     */
    private val tokenClient = Backend.tokenClient(client, tokenStore)

    private fun newSignedInAccount(password: String): String = runBlocking {
        // nanoTime gives every run an unused address, so registration is not refused as taken.
        val email = "acct${System.nanoTime()}@example.com"
        // getOrThrow ends the test here if registration fails, instead of at a later assertion.
        RegisterApiService(client).register(email, password, password, "true", "false").getOrThrow()
        // The cast throws unless the login succeeded, which also ends the test.
        tokenStore.saveToken((login.loginForAccessToken(email, password) as TokenResult.Success).token)
        email
    }

    @Test
    fun passwordChangesOnlyWithTheCurrentOne() = runBlocking {
        val email = newSignedInAccount("first-pass")
        val edit = EditPasswordService(EditPasswordApiService(tokenClient))

        // The wrong current password comes back as a field error and leaves the password
        // unchanged. The next call relies on this by passing first-pass as the current password.
        assertEquals(EditPasswordResult.Fields("Wrong password"), edit.editPassword("second-pass", "wrong", "second-pass"))
        assertEquals(EditPasswordResult.Info("The password was changed"), edit.editPassword("second-pass", "first-pass", "second-pass"))
        // Signing in with the new password shows the change reached the backend, not just that the
        // result message came back.
        assertTrue(login.loginForAccessToken(email, "second-pass") is TokenResult.Success)
    }

    @Test
    fun accountIsDeletedOnlyWithItsPassword() = runBlocking {
        val email = newSignedInAccount("delete-me")
        val delete = DeleteAccountService(DeleteAccountApiService(tokenClient))

        // The refusal keeps the account, so the next call can still delete it.
        assertEquals(Outcome.Error("Wrong password"), delete.deleteAccount("wrong"))
        // Outcome.Empty is the success result of deletion, which carries no data.
        assertEquals(Outcome.Empty, delete.deleteAccount("delete-me"))
        // Once the account is deleted, the login gives the same form error as a wrong password
        // would.
        assertTrue(login.loginForAccessToken(email, "delete-me") is TokenResult.FormError)
    }
}
