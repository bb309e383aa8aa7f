/*
 * Assembles a news-details repository by hand: the service gets an API service built on Koin's
 * ApiClientService, plus the DarkColorsStorage from Koin.
 */
package newsDetails

import api.ApiClientService
import app.common.koin.CommonKoin
import app.darkcolors.DarkColorsStorage
import app.news3.NewsDetailsApiService
import newsdetails.NewsDetailsService

object NewsDetailsRepositoryProvider {
    fun create(): NewsDetailsRepository {
        // Each create call builds a new object chain and two separate CommonKoin instances, one
        // for each dependency lookup.
        return NewsDetailsRepositoryImpl(
            newsDetailsService = NewsDetailsService(
                newsDetailsApiService = NewsDetailsApiService(
                    apiClientService = CommonKoin().getKoin().get<ApiClientService>()
                ),
                darkColorsStateStorage = CommonKoin().getKoin().get<DarkColorsStorage>()
            )
        )
    }
}
