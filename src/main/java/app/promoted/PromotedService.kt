package app.promoted

import app.content.ContentItem
import app.content2.PagedDataModel
import app.mapper.ItemMapper
import app.promoted.service.PromotedApiService

class PromotedService(
    private val promotedApiService: PromotedApiService,
) {
    /**
     * Errors from getPromotedOrThrow propagate to the caller uncaught.
     */
    suspend fun getPromoted(
        page: Int,
        pageSize: Int,
        categoryId: Int,
    ): PagedDataModel<ContentItem> {
        val apiResponse = promotedApiService.getPromotedOrThrow(
            page = page,
            pageSize = pageSize,
            categoryId = categoryId,
        )
        return PagedDataModel(
            totalCount = apiResponse.data.count,
            items = apiResponse.data.items.mapNotNull { apiItem ->
                ItemMapper.map(apiItem)
            },
        )
    }
}
