/*
 * Builds a NewsUseCaseImpl by hand: it resolves the API client from Koin, wraps it in the news
 * services and supplies fresh trackers.
 */
package news2

import api.ApiClientService
import app.common.koin.CommonKoin
import app.news2.NewsListApiService
import counter.state.Counter
import counter.state.PageLoadState
import news.NewsService

object NewsUseCaseFactory {
    fun create(): NewsUseCase {
        val apiClientService = CommonKoin().getKoin().get<ApiClientService>()
        val newsListApiService = NewsListApiService(apiClientService)
        val newsService = NewsService(newsListApiService)
        // New trackers are made on each call, so each created use case keeps its own paging state.
        val pageTracker = Counter()
        val itemsTracker = PageLoadState()
        return NewsUseCaseImpl(newsService, itemsTracker, pageTracker)
    }
}
