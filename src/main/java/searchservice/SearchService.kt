package searchservice

import app.content.ContentItem
import app.content2.PagedDataModel
import app.search3.SearchApiService
import app.items.mapping.ItemMapper

class SearchService(private val searchApiService: SearchApiService) {
    /**
     * One page of results for the query, of the given content type (all types when null). Items
     * the mapper rejects are dropped, while the count stays the server's total.
     */
    suspend fun getItemsByQuery(query: String, nextPage: Int, contentType: String?): PagedDataModel<ContentItem> {
        val data = searchApiService.getItemsByQuery(query, nextPage, contentType).data
        // A page may hold fewer items than the server sent, so the size of items cannot tell when
        // the last page is reached.
        return PagedDataModel(data.count, data.items.mapNotNull { ItemMapper.map(it) })
    }
}
