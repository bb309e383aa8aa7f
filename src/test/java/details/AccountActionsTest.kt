/*
 * Checks account-bound actions and paged "see more" items against the backend. Likes and followed
 * editors go through tokenClient, which is built over tokenStore, so signIn must save a token
 * there before those calls. Id lookups and promoted items use the plain client. The paging test
 * relies on one PromotedUseCaseImpl keeping its own position between calls to getPromoted.
 */
package details

import alviVex.service.api.AlviVexApiService
import alvivex.service.AlviVexService
import android.app.Application
import app.alvivex.AlviVexUseCaseImpl
import app.items.ListByIdsService
import app.like.LikeUseCaseImpl
import app.like.service.LikeService
import app.loadstate.LoadState
import app.promoted.PromotedService
import app.promoted.service.PromotedApiService
import app.result.Result2
import auth.TokenResult
import core.Backend
import counter.state.Counter
import counter.state.PageLoadState
import kotlinx.coroutines.runBlocking
import like.LikeApiService
import listbyids.ListByIdsApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import promoted.PromotedUseCaseImpl

/** Liking content and following an editor for the signed-in account, and "see more" items. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountActionsTest {
    private val client = Backend.client()
    private val tokenStore = Backend.tokenStore()
    private val tokenClient = Backend.tokenClient(client, tokenStore)

    /**
     * The cast to TokenResult.Success throws ClassCastException if login answers anything else,
     * which ends the test before any account call is made.
     */
    private fun signIn() = runBlocking {
        val token = Backend.login(client).loginForAccessToken(Backend.EMAIL, Backend.PASSWORD)
        tokenStore.saveToken((token as TokenResult.Success).token)
    }

    @Test
    fun likesAndFollowedEditorsStayWithTheAccount() = runBlocking {
        signIn()
        val likes = LikeUseCaseImpl(LikeService(LikeApiService(tokenClient), ListByIdsService(ListByIdsApiService(client))))
        // A successful like answers Result2.Idle rather than a value, so the liked ids are read
        // back through a separate call.
        assertEquals(Result2.Idle, likes.like(1001))
        assertTrue(1001 in likes.likedIds())
        likes.unlike(1001)
        assertFalse(1001 in likes.likedIds())

        val editors = AlviVexUseCaseImpl(AlviVexService(AlviVexApiService(tokenClient)))
        assertEquals(LoadState.Idle, editors.observe(201))
        assertEquals(listOf(201), editors.alviVexIds())
        assertEquals(listOf("Olek"), editors.getObservedEditors().map { it.title })
        editors.unobserve(201)
        assertTrue(editors.getObservedEditors().isEmpty())
    }

    @Test
    fun seeMoreItemsComeForTheirIdPageByPage() = runBlocking {
        // With 4 as the final argument, the first call for id 300 returns four items and the
        // second returns the remaining two, after which canLoadMore turns false.
        val promoted = PromotedUseCaseImpl(PromotedService(PromotedApiService(client)), Counter(), PageLoadState(), 4)
        assertEquals(listOf(1000, 1004, 1008, 1012), promoted.getPromoted(300).map { it.id })
        assertTrue(promoted.canLoadMore())
        // Calling again with the same id yields the next items rather than the first ones, so the
        // use case keeps its position between calls.
        assertEquals(listOf(1016, 1020), promoted.getPromoted(300).map { it.id })
        assertFalse(promoted.canLoadMore())
    }
}
