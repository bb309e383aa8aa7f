/*
 * Builds a promoted-content use case on the Koin-resolved API client, with new trackers and 10
 * items per page.
 */
package promoted

import api.ApiClientService
import app.common.koin.CommonKoin
import app.promoted.PromotedService
import app.promoted.service.PromotedApiService
import counter.state.Counter
import counter.state.PageLoadState

object PromotedUseCaseFactory {
    fun create(): PromotedUseCase {
        val commonKoin = CommonKoin()

        // Order matters here: the Counter is the last-page tracker and the PageLoadState is the
        // items tracker.
        return PromotedUseCaseImpl(
            PromotedService(
                PromotedApiService(
                    commonKoin.getKoin().get<ApiClientService>()
                )
            ),
            Counter(),
            PageLoadState(),
            10
        )
    }
}
