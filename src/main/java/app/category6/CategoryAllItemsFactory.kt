/*
 * Assembles a CategoryItemsUseCase from the category items service, its block services and fresh
 * paging trackers, resolving the API client from Koin.
 */
package app.category6

import api.ApiClientService
import app.block.api.BlockApiService
import app.blocks.BlockListApiService
import app.categoryitems.CategoryAllItemsService
import app.common.koin.CommonKoin
import blocks.createBlockTile
import blocks2.BlocksService
import counter.state.Counter
import counter.state.PageLoadState

object CategoryAllItemsFactory {
fun createUseCase(): CategoryItemsUseCase {
    // Each call yields a new use case with its own PageLoadState and Counter, so paging progress
    // is never shared between instances; ApiClientService is looked up from Koin three separate
    // times.
    return CategoryAllItemsUseCaseImpl(
        CategoryAllItemsService(
            BlockApiService(CommonKoin().getKoin().get<ApiClientService>()),
            BlocksService(
                BlockApiService(CommonKoin().getKoin().get<ApiClientService>()),
                BlockListApiService(CommonKoin().getKoin().get<ApiClientService>()),
                ::createBlockTile
            )
        ),
        PageLoadState(),
        Counter()
    )
}
}
