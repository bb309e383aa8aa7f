/*
 * Declares a suspending lookup of news details by id that may return null.
 */
package newsDetails

import app.news.details.NewsDetails

interface NewsDetailsRepository {
    suspend fun getNewsDetails(id: Int): NewsDetails?
}
