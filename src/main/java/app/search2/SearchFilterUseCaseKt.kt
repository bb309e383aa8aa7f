/*
 * Builds the default search filter use case, wiring its dependencies by hand.
 */
package app.search2

import searchservice.SearchService
import api.ApiClientService
import app.common.koin.CommonKoin
import app.search3.SearchApiService
import counter.state.Counter
import counter.state.PageLoadState

@Suppress("FunctionName")
fun SearchFilterUseCase(): SearchFilterUseCase {
  val koin = CommonKoin().getKoin()
  // Each call gets fresh page trackers, so paging state is not shared between instances.
  return SearchFilterUseCaseImpl(
    searchService = SearchService(
      SearchApiService(koin.get<ApiClientService>())
    ),
    lastPageTracker = Counter(),
    itemsTracker = PageLoadState()
  )
}
