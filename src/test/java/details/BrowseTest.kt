/*
 * Exercises search paging and the continue-watching list against Backend's client. Search goes
 * through SearchFilterUseCaseImpl, whose PageLoadState and Counter keep paging state between
 * calls. Each call with the same query returns the next page until hasMore turns false, and reset
 * starts over. Continue watching keeps progress per item id in a ProgressStore and lists the items
 * fetched for the ids still stored; the paging use case then hands them out in memory.
 */
package details

import android.app.Application
import api.ApiClientFactory
import app.content2.FeedFilter
import app.continuewatching.ContinueWatchingRepositoryImpl
import app.continuewatching4.ContinueWatchingService
import app.items.ListByIdsService
import app.search2.SearchFilterUseCaseImpl
import app.search3.SearchApiService
import continuewatching.ContinueWatchingItemsInMemoryPagingUseCase
import core.Backend
import counter.state.Counter
import counter.state.PageLoadState
import kotlinx.coroutines.runBlocking
import listbyids.ListByIdsApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import progress.ContentProgressStorageConfig
import progress.ProgressStore
import searchservice.SearchService
import storage.createStringStorage

/** Search page by page and by type, and the continue-watching list built from saved progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseTest {
    private val client = Backend.client()

    @Test
    fun searchPagesThroughResultsAndNarrowsByType() = runBlocking {
        val search = SearchFilterUseCaseImpl(SearchService(SearchApiService(client)), PageLoadState(), Counter())
        val first = search.searchByQueryFilteredByContent("news", FeedFilter.AllTab)
        assertEquals(5, first.size)
        assertTrue(search.hasMore())
        assertEquals(3, search.searchByQueryFilteredByContent("news", FeedFilter.AllTab).size)
        // Eight results for news come as a page of 5 and then 3; the short page leaves hasMore
        // false.
        assertFalse(search.hasMore())

        // Paging state carries across calls, so reset is needed before a new query or tab.
        search.reset()
        assertEquals(listOf(1001, 1013), search.searchByQueryFilteredByContent("planets", FeedFilter.NewsTab).map { it.id })
        search.reset()
        assertTrue(search.searchByQueryFilteredByContent("planets", FeedFilter.VideoTab).isEmpty())
        // a search the server can't answer fails rather than finding nothing
        val offline = SearchFilterUseCaseImpl(SearchService(SearchApiService(ApiClientFactory.create(baseUrl = "http://localhost:1"))), PageLoadState(), Counter())
        assertTrue(runCatching { offline.searchByQueryFilteredByContent("news", FeedFilter.AllTab) }.isFailure)
    }

    @Test
    fun continueWatchingListsSavedProgressWithItsItems() = runBlocking {
        val progress = ProgressStore(ContentProgressStorageConfig, createStringStorage())
        // Cleared first, since the string storage may still hold progress from another test.
        progress.clear()
        val repository = ContinueWatchingRepositoryImpl(
            ContinueWatchingService(progress, ListByIdsService(ListByIdsApiService(client)))
        )
        repository.saveProgress(1003 to 0.5f)
        repository.saveProgress(1001 to 0.25f)
        repository.saveProgress(1006 to 0.75f)
        assertEquals(0.5f, repository.getProgress(1003))

        repository.removeProgress(1006)
        val listed = repository.getContinueWatching().associate { it.item.id to it.progress }
        // Map equality ignores order; 1006 is gone and the other two keep their saved fractions.
        assertEquals(mapOf(1003 to 0.5f, 1001 to 0.25f), listed)

        val paging = ContinueWatchingItemsInMemoryPagingUseCase(repository)
        repository.saveProgress(1009 to 0.1f)
        paging.fetchItems()
        assertEquals(2, paging.getItems().size)
        // With 1009 saved, three items are stored; getItems hands them out as 2 and then 1,
        // advancing on each call.
        assertEquals(1, paging.getItems().size)
    }
}
