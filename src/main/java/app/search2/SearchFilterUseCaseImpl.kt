/*
 * Runs paged searches through the search service, with page bookkeeping inherited from the
 * abstract paged use case.
 */
package app.search2

import searchservice.SearchService
import app.content.ContentItem
import app.content2.FeedFilter
import app.pagination2.AbstractPagedDataUseCase
import counter.state.Counter
import counter.state.PageLoadState
import mapper2.toApiType

class SearchFilterUseCaseImpl(
  private val searchService: SearchService,
  itemsTracker: PageLoadState,
  lastPageTracker: Counter,
) :
  AbstractPagedDataUseCase<ContentItem>(itemsTracker, lastPageTracker),
  SearchFilterUseCase {

  override suspend fun searchByQueryFilteredByContent(
    query: String,
    filter: FeedFilter,
  ): List<ContentItem> = nextItems {
    // The filter is converted to the API's content type; it is the page value that nextItems
    // supplies.
    searchService.getItemsByQuery(query = query, nextPage = it, contentType = filter.toApiType())
  }
}
