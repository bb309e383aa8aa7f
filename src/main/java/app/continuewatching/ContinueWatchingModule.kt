/*
 * Builds a ContinueWatchingRepository by wiring its service chain by hand, taking a ProgressStore
 * and the ListByIdsApiService constructor argument from the Koin container.
 */
package app.continuewatching

import app.common.koin.CommonKoin
import app.continuewatching4.ContinueWatchingService
import app.items.ListByIdsService
import listbyids.ListByIdsApiService
import progress.ProgressStore

object ContinueWatchingModule {
    /**
     * Each call builds a fresh service graph, and the repository is not cached here.
     */
    fun create(): ContinueWatchingRepository {
        return ContinueWatchingRepositoryImpl(
            ContinueWatchingService(
                contentConsumingProgressStorage = CommonKoin().getKoin().get<ProgressStore>(),
                listByIdsService = ListByIdsService(
                    ListByIdsApiService(
                        CommonKoin().getKoin().get()
                    )
                )
            )
        )
    }
}
