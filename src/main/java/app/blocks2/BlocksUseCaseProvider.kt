/*
 * Builds a BlocksUseCase by hand, without injection, from a BlocksService. That service gets two
 * API services, each built on the ApiClientService taken from Koin, plus a tile factory function.
 */
package app.blocks2

import api.ApiClientService
import app.block.api.BlockApiService
import app.blocks.BlockListApiService
import app.common.koin.CommonKoin
import blocks.createBlockTile
import blocks2.BlocksService

object BlocksUseCaseProvider {
fun create(): BlocksUseCase {
    // CommonKoin() is created once per lookup, so the two API services each resolve
    // ApiClientService separately.
    return BlocksUseCaseImpl(
        blocksService = BlocksService(
            BlockApiService(CommonKoin().getKoin().get<ApiClientService>()),
            BlockListApiService(CommonKoin().getKoin().get<ApiClientService>()),
            ::createBlockTile,
        )
    )
}
}
