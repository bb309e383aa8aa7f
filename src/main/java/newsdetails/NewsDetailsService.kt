/*
 * Fetches news details by id, maps the API model to NewsDetails, then rewrites its web view URL
 * using the stored dark-colors setting.
 */
package newsdetails

import app.darkcolors.DarkColorsStorage
import app.news.details.NewsDetails
import app.news.details.map
import app.news3.NewsDetailsApiService
import app.webview.withDarkColors

class NewsDetailsService(
    private val newsDetailsApiService: NewsDetailsApiService,
    private val darkColorsStateStorage: DarkColorsStorage
) {

    suspend fun getNewsDetails(newsId: Int): NewsDetails {
        val newsDetailsApiModel = newsDetailsApiService.getNewsDetails(newsId)
        val newsDetails = newsDetailsApiModel.map()

        // The dark-colors flag is read on every call, so a changed setting applies to the next
        // load; copy keeps all other mapped fields.
        return newsDetails.copy(
            webViewUrl = newsDetails.webViewUrl.withDarkColors(
                isDarkColorsEnabled = darkColorsStateStorage.isDarkColorsEnabled
            )
        )
    }

}
