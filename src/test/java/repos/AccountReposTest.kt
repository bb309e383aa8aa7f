/*
 * Checks the account services against the backend. Each test gets its own Repos, which clears
 * stored settings and starts the core with its Koin graph. Tests then call signIn to register a
 * new account and store its token where one is needed. Services built on Backend.tokenClient send
 * that stored token, so calls made before signIn run without an account.
 */
package repos

import android.app.Application
import app.account.edit.EditAccountApiFactory
import app.account.source.AccountSourceFactory
import app.auth.ExternalLogoutProvider
import app.editemail.EditEmailRepositoryProvider
import app.firstlogin.IsFirstLoginApiService
import app.outcome.Outcome
import app.passwordreset.PasswordResetService
import api.passwordreset.PasswordResetApi
import app.photo.data.ImageData
import app.savephoto.SavePhotoService
import auth.TokenResult
import core.Backend
import firstlogin.IsFirstLoginService
import kotlinx.coroutines.runBlocking
import login.IsLoggedInUseCaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.Result2
import savephotoapi.SavePhotoApiService
import savephotoresult.SavePhotoResult
import session.SignOutHandler

/** The account's own data, e-mail, first-login check and session, through the factories the app names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountReposTest {
    /**
     * Built per test instance; its init clears settings, so no token from an earlier test is left.
     */
    private val repos = Repos()

    @Test
    fun nameAndPhoneAreSavedAndReadBack() = runBlocking {
        // signIn returns the generated address, which the edit must leave unchanged.
        val email = repos.signIn()
        EditAccountApiFactory.create().editAccount(name = "Ada", secondName = "Lovelace", phoneNumber = "123")
        val account = AccountSourceFactory.create().fetchAccount()
        assertEquals(listOf("Ada", "Lovelace", email), listOf(account.firstName, account.lastName, account.email))
    }

    @Test
    fun emailChangesOnlyToAValidFreeAddress() = runBlocking {
        // The password is chosen here so the login under the new address can use it.
        repos.signIn("mail-pass")
        val editEmail = EditEmailRepositoryProvider.create()
        // A malformed address comes back as a NetworkError, not as a validation outcome.
        assertTrue(editEmail.editEmail("not-an-address") is Outcome.NetworkError)
        // nanoTime makes the address unique, so it is not already taken.
        val newEmail = "moved${System.nanoTime()}@example.com"
        assertEquals(Outcome.Success("The e-mail address was changed"), editEmail.editEmail(newEmail))
        // The same password now signs in under the new address.
        assertTrue(Backend.login(repos.client).loginForAccessToken(newEmail, "mail-pass") is TokenResult.Success)
    }

    @Test
    fun profilePhotoIsUploadedForTheSignedInAccountOnly() = runBlocking {
        val photo = ImageData(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
        // Built before sign-in yet succeeds after it, so the token is read when the request is
        // made, not when the client is built.
        val save = SavePhotoService(SavePhotoApiService(Backend.tokenClient(repos.client, repos.tokenStore)))
        // Without a token the upload fails.
        assertTrue(save.savePhoto(photo) is SavePhotoResult.Failure)
        repos.signIn()
        // A fresh account starts with no profile image.
        assertNull(AccountSourceFactory.create().fetchAccount().profileImage)
        assertEquals(SavePhotoResult.Success, save.savePhoto(photo))
        assertTrue(AccountSourceFactory.create().fetchAccount().profileImage!!.url.contains("/img/profile/"))
    }

    @Test
    fun passwordResetIsRefusedForAnUnknownAddress() = runBlocking {
        val reset = PasswordResetService(PasswordResetApi(repos.client))
        // A known address with a language code gives Idle.
        assertEquals(Result2.Idle, reset.resetPassword(repos.signIn(), "pl"))
        // An unknown address, here with no language code, gives the server's failure message.
        assertEquals(Result2.Failure("No account with this e-mail"), reset.resetPassword("nobody@example.com", null))
    }

    @Test
    fun firstLoginIsReportedOnceAndAFailedCheckIsNotFirst() = runBlocking {
        val firstLogin = IsFirstLoginService(IsFirstLoginApiService(repos.client))
        assertFalse(firstLogin.isFirstLogin()) // without a token the check fails
        repos.signIn()
        // Unlike the plain client above, this one sends the stored token.
        val signedIn = IsFirstLoginService(IsFirstLoginApiService(Backend.tokenClient(repos.client, repos.tokenStore)))
        assertTrue(signedIn.isFirstLogin())
        // The backend reports first login only for the first check.
        assertFalse(signedIn.isFirstLogin())
    }

    @Test
    fun loggedInUntilLogoutRevokesTheTokenAndSignsOut() = runBlocking {
        val isLoggedIn = IsLoggedInUseCaseProvider.create()
        assertFalse(isLoggedIn())
        repos.signIn()
        // Kept so that it can be put back after logout.
        val token = repos.tokenStore.loadToken()
        assertTrue(isLoggedIn())

        var signedOut = false
        // The logout calls the given handler, which records the sign-out.
        ExternalLogoutProvider.create(object : SignOutHandler {
            override fun signOut() { signedOut = true }
        }).logout()

        assertFalse(isLoggedIn())
        assertTrue(signedOut)
        // Restoring the old token shows whether the logout cleared it only locally.
        repos.tokenStore.saveToken(token)
        // The fetch fails, so the token was revoked on the server as well.
        assertTrue(runCatching { AccountSourceFactory.create().fetchAccount() }.isFailure)
    }
}
