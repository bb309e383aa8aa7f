/*
 * Covers the account screen's view model and the continue-watching section's view model, both
 * built by Screens. Every test first makes a fresh signed-in account through loaded(), then acts
 * on the view model and polls its ui state with Screens.until. Results are checked outside the UI
 * as well: by logging in to the backend, by querying repositories, or by asking
 * IsLoggedInUseCaseProvider whether a session remains.
 */
package accountinfo

import android.app.Application
import accountinfo.Screens.until
import app.di5.ServiceModule
import auth.TokenResult
import core.Backend
import kotlinx.coroutines.runBlocking
import login.IsLoggedInUseCaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repos.Repos

/** My account: data and e-mail edit, password change, followed categories, continue watching, delete and log out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountScreenTest {
    /**
     * Property initializers run in order, so accounts and Firebase exist before any view model
     * below is built.
     */
    private val repos = Repos().also { Screens.startFirebase() }
    /**
     * Navigation only records which navigator methods were called, so navigation is asserted by
     * name.
     */
    private val navigation = Screens.Navigation()

    /**
     * Returns the view model paired with the e-mail. It waits for that exact e-mail, so stale data
     * from another account cannot pass. It also waits for categories, because the tests read
     * categoryList.first().
     */
    private fun loaded(password: String = "secret-pass") = repos.signIn(password).let { email ->
        Screens.account(navigation).apply {
            fetchData()
            until { uiState.value.accountDisplayData.email == email && uiState.value.categoryList.isNotEmpty() }
        } to email
    }

    @Test
    fun personalDataAndEmailAreSavedAndShown() {
        val (account, _) = loaded()
        val newEmail = "moved${System.nanoTime()}@example.com"
        // The arguments are first name, last name, e-mail and phone. The assertion below reads
        // three of them back after the e-mail change shows.
        account.onSaveUserChangesClick("Ada", "Lovelace", newEmail, "123")
        until { account.uiState.value.accountDisplayData.email == newEmail }
        with(account.uiState.value.accountDisplayData) { assertEquals(listOf("Ada", "Lovelace", "123"), listOf(firstName, lastName, phone)) }
    }

    @Test
    fun passwordChangesFromTheCurrentToTheNewOne() {
        val (account, email) = loaded("first-pass")
        account.onSavePasswordClick(currentPassword = "first-pass", newPassword = "second-pass", newPasswordRepeat = "second-pass")
        // isLoading turning false marks the end of the save. The proof is a backend login that
        // succeeds with the new password.
        until { !account.uiState.value.isLoading }
        assertTrue(runBlocking { Backend.login(repos.client).loginForAccessToken(email, "second-pass") } is TokenResult.Success)
    }

    @Test
    fun followingACategoryAddsItAndUnfollowingRemovesIt() {
        val (account, _) = loaded()
        // A lambda, so each call queries the repository again and sees the follow state of that
        // moment.
        val observed = { runBlocking { ServiceModule.provideElvaLiaRepository().getObservedCategories() } }
        val category = account.uiState.value.categoryList.first()
        account.onFollowCategory(category)
        until { account.uiState.value.categoryList.first().isObserved }
        assertEquals(listOf(category.category.id), observed().map { it.id })

        account.onUnFollowCategory(account.uiState.value.categoryList.first())
        until { !account.uiState.value.categoryList.first().isObserved }
        assertTrue(observed().isEmpty())
    }

    @Test
    fun continueWatchingListsUnfinishedItemsAndRemovesOneFromItsMenu() {
        val (account, _) = loaded()
        // Item 1000 is saved half watched, so the section lists it as unfinished.
        ServiceModule.provideContinueWatchingRepository().saveProgress(1000 to 0.5f)
        val section = Screens.continueWatching(navigation)
        section.fetchData()
        until { section.state.value.items.isNotEmpty() }
        assertEquals(listOf(1000), section.state.value.items.map { it.id })

        // The section's menu reaches the account view model through the shareFlow both share in
        // Screens. Deleting there resets the saved progress to 0 and hides the section.
        section.state.value.items.first().onMoreClick()
        until { account.uiState.value.continueWatchingItem != null }
        account.uiState.value.continueWatchingItem!!.onDelete()
        until { !section.state.value.displayContinueWatchSection }
        assertEquals(0f, ServiceModule.provideContinueWatchingRepository().getProgress(1000))
    }

    @Test
    fun continueWatchingOffersMoreUntilItsLastPageIsShown() {
        loaded()
        (1000..1004).forEach { ServiceModule.provideContinueWatchingRepository().saveProgress(it to 0.5f) }
        val section = Screens.continueWatching(navigation)
        section.fetchData()
        until { section.state.value.items.size == 2 }
        section.loadMoreItems()
        until { section.state.value.items.size == 4 }
        assertTrue(section.state.value.hasMoreItems)
        section.loadMoreItems()
        until { section.state.value.items.size == 5 }
    }

    @Test
    fun deletedAccountIsLoggedOutAndAnnounced() {
        val (account, email) = loaded("delete-me")
        // Deletion is confirmed with the account's password. It is announced on
        // Screens.accountDeleted, whose replay cache the loop waits on.
        account.onConfirmDeleteAccountClick("delete-me")
        until { Screens.accountDeleted.replayCache.isNotEmpty() }
        // create() builds the use case and the second () invokes it. false means no session is
        // left.
        assertFalse(runBlocking { IsLoggedInUseCaseProvider.create()() })
        assertFalse(runBlocking { Backend.login(repos.client).loginForAccessToken(email, "delete-me") } is TokenResult.Success)
    }

    @Test
    fun logoutSignsOutAndGoesToLogin() {
        val (account, _) = loaded()
        account.onLogoutClick()
        // Logging out ends in navigateToLogin, which Navigation records as "login".
        until { "login" in navigation.calls }
        assertFalse(runBlocking { IsLoggedInUseCaseProvider.create()() })
    }
}
