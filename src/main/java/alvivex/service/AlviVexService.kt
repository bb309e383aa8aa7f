/*
 * Wraps AlviVexApiService. getAlviVexList first fetches the observed editor ids, then requests
 * those items and maps each one to an Editor. The add and remove calls turn the API's
 * observed-data reply into a LoadState.
 */
package alvivex.service

import api.model2.ObservedDataApiModel
import app.content.Editor
import app.errors.getOrThrow
import mapper2.toFeedItem
import kotlin.collections.filterNotNull
import app.loadstate.LoadState
import alviVex.service.api.AlviVexApiService

internal class AlviVexService(
    private val alviVexApiService: AlviVexApiService,
) {

    suspend fun getAlviVexList(): List<Editor> {
        val idList = getAlviVexIdList()
        // When there are no ids, the second API call is skipped and an empty list is returned.
        if (idList.isEmpty()) return listOf()

        val response = alviVexApiService.getAlviVexList(idList)

        return response.items.map { it.toFeedItem() }
    }

    suspend fun getAlviVexIdList(): List<Int> {
        val response = alviVexApiService.getAlviVexIdList()
        // A missing data or observedEditors field yields an empty list, and null entries inside it
        // are dropped.
        return response.data?.observedEditors?.let { it.filterNotNull() }.orEmpty()
    }

    suspend fun addAlviVex(id: Int): LoadState {
        val result = alviVexApiService
            .addAlviVex(id)
            .map { it.toAlviVex() }
        return result.getOrThrow()
    }

    suspend fun removeAlviVex(id: Int): LoadState {
        val result = alviVexApiService
            .removeAlviVex(id)
            .map { it.toAlviVex() }
        return result.getOrThrow()
    }

    fun ObservedDataApiModel.toAlviVex(): LoadState {
        return when {
            // A non-null error becomes Error with its message; a reply without an error counts as
            // Idle.
            error != null -> LoadState.Error(error.message)
            else -> LoadState.Idle
        }
    }
}
