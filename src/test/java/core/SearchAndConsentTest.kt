/*
 * Exercises three read-only services against the shared backend client: title search with an
 * optional type filter, lookup of items by a set of ids, and the consent configuration with its
 * vendor-list version. Each test builds its service from the one client field and calls it inside
 * runBlocking, so the suspend calls finish before the assertions run.
 */
package core

import android.app.Application
import app.auth3.PlatformType
import app.search3.SearchApiService
import consent.CmpApiService
import kotlinx.coroutines.runBlocking
import listbyids.ListByIdsApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search over titles, items by their ids, and the consent configuration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAndConsentTest {
    private val client = Backend.client()

    @Test
    fun searchMatchesTitlesAndNarrowsByType() = runBlocking {
        val search = SearchApiService(client)
        val all = search.getItemsByQuery("planets", 1, null).data
        assertEquals(2, all.count)
        assertEquals(listOf("Planets news 1", "Planets news 2"), all.items.map { it.title })
        // Passing "video" as the third argument narrows the same query to a type that none of the
        // matching titles have, so the page comes back empty.
        assertTrue(search.getItemsByQuery("planets", 1, "video").data.items.isEmpty())
    }

    @Test
    fun itemsComeByTheirIds() = runBlocking {
        val items = ListByIdsApiService(client).getItemListByIds(setOf(1003, 1001)).data.items
        // The expected order 1003 then 1001 is the order the set was built in, because setOf keeps
        // insertion order rather than sorting.
        assertEquals(listOf(1003, 1001), items.map { it.id })
    }

    @Test
    fun consentPageIsOnTheBackendAndTheVendorListHasAVersion() = runBlocking {
        val cmp = CmpApiService(client, PlatformType.AndroidPlatform)
        // single() also requires the configuration to hold exactly one entry.
        assertTrue(cmp.getConsentConfigurationOrThrow().single().text.startsWith(Backend.baseUrl))
        assertEquals(42, cmp.getVendorListVersionOrThrow().vendorListVersion)
    }
}
