/*
 * Wraps ElvaLiaApiService for adding, removing and listing observed categories. Add and remove map
 * the API result through toElvaLia and then getOrThrow, turning a response error into
 * LoadState.Error and any other response into Idle. Listing first fetches the observed id list and
 * only then requests the categories for those ids.
 */
package app.elvalia

import api.model2.ObservedDataApiModel
import app.content2.Category
import mapper2.toDomainItem
import app.errors.getOrThrow
import app.loadstate.LoadState
import app.renmevio.ElvaLiaApiService

class ElvaLiaService(
    private val elvaLiaApiService: ElvaLiaApiService
) {

    suspend fun addElvaLia(categoryId: Int): LoadState {
        return elvaLiaApiService.addElvaLia(categoryId)
            .map(::toElvaLia)
            .getOrThrow()
    }

    /**
     * Null data or a null category list yields an empty list, and null ids are dropped, so [3,
     * null, 7] becomes [3, 7].
     */
    suspend fun getElvaLiaIdList(): List<Int> {
        return elvaLiaApiService.getElvaLiaIdList()
            .data
            ?.observedCategories
            ?.filterNotNull()
            ?: emptyList()
    }

    suspend fun getElvaLiaList(): List<Category> {
        val elvaLiaIdList = getElvaLiaIdList()
        // Skips the second request when no category is observed.
        if (elvaLiaIdList.isEmpty()) {
            return emptyList()
        }
        return elvaLiaApiService.getElvaLiaList(elvaLiaIdList)?.items.orEmpty()
            .map { it.toDomainItem() }
    }

    private fun toElvaLia(elvaLia: ObservedDataApiModel): LoadState {
        return elvaLia.error
            ?.let { error ->
                LoadState.Error(error = error.message)
            }
            ?: LoadState.Idle
    }

    suspend fun removeElvaLia(categoryId: Int): LoadState {
        return elvaLiaApiService.removeElvaLia(categoryId)
            .map(::toElvaLia)
            .getOrThrow()
    }
}
