/*
 * Fetches items for a set of ids and converts them to ContentItem values.
 */
package app.items

import app.content.ContentItem
import listbyids.ListByIdsApiService
import app.items.mapping.ItemMapper

class ListByIdsService internal constructor(
    private val listByIdsApiService: ListByIdsApiService,
) {

    suspend fun getItemListByIds(ids: Set<Int>): List<ContentItem> {
        val response = listByIdsApiService.getItemListByIds(ids)
        // Items that ItemMapper maps to null are dropped, so the list can be shorter than the
        // response's items.
        return response.data.items.mapNotNull { ItemMapper.map(it) }
    }
}
