/*
 * Hands each news-details request by id to NewsDetailsService and returns its result, null
 * included, unchanged.
 */
package newsDetails

import app.news.details.NewsDetails
import newsdetails.NewsDetailsService

class NewsDetailsRepositoryImpl internal constructor(
    private val newsDetailsService: NewsDetailsService
) : NewsDetailsRepository {

    override suspend fun getNewsDetails(id: Int): NewsDetails? {
        return newsDetailsService.getNewsDetails(id)
    }
}
