package app.items

import app.content.ContentItem
import listbyids.ListByIdsApiService
import mapper.ItemMapper

class ListByIdsService(
    private val listByIdsApiService: ListByIdsApiService,
) {

    suspend fun getItemListByIds(ids: Set<Int>): List<ContentItem> {
        val response = listByIdsApiService.getItemListByIds(ids)
        // Items the mapper rejects are dropped, so the list can be shorter than ids.
        return response.data.data.mapNotNull { ItemMapper.map(it) }
    }
}
