/*
 * Calls the backend through the plain client from Backend.client, which uses the Strict policy
 * unless another is passed. failureOf sends a GET and keeps only the failure, so each case checks
 * just which ApiException subtype a given answer produces. The paging test reads block 300 page by
 * page and one category's news list, comparing items and the total reported on each page.
 */
package core

import android.app.Application
import api.ApiException
import api.model.BlockApiModel
import api.model2.DataItemApiModel
import app.block.api.BlockApiService
import app.news2.NewsListApiService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the client maps failed answers, and how content lists come in pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorsAndPagingTest {
    private val client = Backend.client()

    private fun failureOf(url: String, query: Map<String, Any?> = emptyMap()): Throwable? = runBlocking {
        // Every URL is read with the block answer's serializer. A body of another shape therefore
        // fails as ParseException2, and a successful call gives null.
        client.get(url, DataItemApiModel.serializer(BlockApiModel.serializer()), query).exceptionOrNull()
    }

    @Test
    fun failedAnswersMapToTheirApiExceptions() {
        // 401: an account call without a valid access token
        assertTrue(failureOf("/api/swipeto/account/user-application-data") is ApiException.ServerException)
        // another 4xx: an unknown block
        assertTrue(failureOf("/api/swipeto/block", mapOf("id" to 1)) is ApiException.HttpException)
        // 5xx: a page that is no number
        assertTrue(failureOf("/api/swipeto/block/items", mapOf("id" to 300, "page" to "x")) is ApiException.ParseException2)
        // 2xx with a body of another shape
        assertTrue(failureOf("/shared/consent_api.php") is ApiException.ParseException2)
    }

    @Test
    fun lenientPolicyPassesA4xxBodyOn() = runBlocking {
        // With the Strict client, the same call gives HttpException, as in the test above. Under
        // Lenient the 4xx body reaches deserialization instead, so the failure is ParseException2.
        val lenient = Backend.client(app.httpresponse.HttpResponseHandlingPolicy.Lenient)
        val body = lenient.get("/api/swipeto/block", String.serializer(), mapOf("id" to 1))
        assertTrue(body.exceptionOrNull() is ApiException.ParseException2)
    }

    @Test
    fun blockItemsAndNewsComeInPages() = runBlocking {
        val blocks = BlockApiService(client)
        val first = blocks.getBlockItems(300, 1)
        val second = blocks.getBlockItems(300, 2)
        // count is the block's total over all pages: five items on page 1 plus one on page 2 make
        // 6.
        assertEquals(6, first.data.count)
        assertEquals(listOf(1000, 1004, 1008, 1012, 1016), first.data.items.map { it.id })
        assertEquals(listOf(1020), second.data.items.map { it.id })

        val news = NewsListApiService(client)
        // Narrowing the list to category 101 still yields only items of type NEWS.
        val page = news.getNewsOrThrow(page = 1, categoryId = 101)
        assertTrue(page.data.items.all { it.type == "NEWS" })
        // Page 2 reports the same total as page 1, so count describes the whole list rather than
        // the page.
        assertEquals(news.getNewsOrThrow(page = 2, categoryId = 101).data.count, page.data.count)
    }
}
