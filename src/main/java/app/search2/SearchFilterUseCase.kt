/*
 * Declares paged search by text query, narrowed to one content type filter.
 */
package app.search2

import app.content.ContentItem
import app.content2.FeedFilter
import app.pagination2.PagedDataUseCase

interface SearchFilterUseCase : PagedDataUseCase {
  suspend fun searchByQueryFilteredByContent(
    query: String,
    filter: FeedFilter,
  ): List<ContentItem>
}
