/*
 * Loads content blocks in two steps through BlocksService: first it fetches block ids with their
 * types, then it fetches the blocks for those.
 */
package app.blocks2

import app.content.ContentBlock
import blocks2.BlocksService

internal class BlocksUseCaseImpl(
    private val blocksService: BlocksService,
) : BlocksUseCase {
    override suspend fun getBlocks(): List<ContentBlock> {
        // The second call takes the whole result of the first call, so the type lookup always
        // comes first.
        return blocksService.getBlockIdsWithTypes()
            .let { blockTypes -> blocksService.getBlocks(blockTypes) }
    }
}
