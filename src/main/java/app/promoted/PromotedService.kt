/*
 * Loads a page of promoted items for an id and wraps them as paged content.
 */
package app.promoted

import app.content.ContentItem
import app.content2.PagedDataModel
import app.items.mapping.ItemMapper
import app.promoted.service.PromotedApiService

class PromotedService(
    private val promotedApiService: PromotedApiService,
) {
    suspend fun getPromoted(
        id: Int,
        pageSize: Int,
        page: Int,
    ): PagedDataModel<ContentItem> {
        val apiResponse = promotedApiService.getPromotedOrThrow(
            id = id,
            limit = pageSize,
            page = page,
        )
        // Items that the mapper turns into null are dropped, but count is copied unchanged from
        // the response, so it need not equal the number of items.
        return PagedDataModel(
            count = apiResponse.data.count,
            items = apiResponse.data.items.mapNotNull { apiItem ->
                ItemMapper.map(apiItem)
            },
        )
    }
}
