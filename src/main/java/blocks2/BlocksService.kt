/*
 * Lists content blocks from the block list API and keeps only entries whose type maps to a
 * BlockType. It then fetches every listed block concurrently and builds a ContentBlock from each
 * with the injected factory. Callers first get ids with types from one of the list methods, then
 * pass that list to getBlocks.
 */
package blocks2

import app.block.api.BlockApiService
import app.blocks.BlockListApiService
import app.content.BlockIdWithType
import app.content.BlockType
import app.content.ContentBlock
import app.content.toBlockType
import api.model.BlockApiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class BlocksService(
    private val blockApiService: BlockApiService,
    private val blockListApiService: BlockListApiService,
    private val createBlock: (BlockApiModel, BlockType) -> ContentBlock
) {
    /**
     * Starts the fetch in the given scope and returns at once; the block is fetched and converted
     * when the coroutine runs, and any exception surfaces from await.
     */
    fun createBlockAsync(
        coroutineScope: CoroutineScope,
        id: Int,
        blockType: BlockType,
        getBlock: suspend (id: Int) -> BlockApiModel,
        createBlock: (block: BlockApiModel, blockType: BlockType) -> ContentBlock
    ): Deferred<ContentBlock> = coroutineScope.async {
        val block: BlockApiModel = getBlock(id)
        createBlock(block, blockType)
    }

    suspend fun getBlockIdsWithTypes(): List<BlockIdWithType> =
        blockListApiService.getBlocksOrThrow()
            .data.items
            .mapNotNull { item ->
                val blockType = item.type.toBlockType() ?: return@mapNotNull null
                BlockIdWithType(item.id, blockType)
            }

    suspend fun getBlockIdsWithTypesByCategoryId(categoryId: Int): List<BlockIdWithType> =
        blockListApiService.getBlocksByCategoryIdOrThrow(categoryId)
            .data.items
            .mapNotNull { item ->
                val blockType = item.type.toBlockType() ?: return@mapNotNull null
                BlockIdWithType(item.id, blockType)
            }

    suspend fun getBlockLatestId(categoryId: Int): Int? {
        val blockIdWithTypes = blockListApiService.getBlocksByCategoryIdOrThrow(categoryId)
        // Only the first BLOCK-OF-BLOCKS entry and its first BLOCK-LATEST child are checked; the
        // result is null if either is absent.
        return blockIdWithTypes.data.items
            .find { it.type == "BLOCK-OF-BLOCKS" }
            ?.items
            ?.find { it.type == "BLOCK-LATEST" }
            ?.id
    }

    suspend fun getBlocks(blockIdWithTypes: List<BlockIdWithType>): List<ContentBlock> =
        coroutineScope {
            blockIdWithTypes
                .map { blockIdWithType ->
                    createBlockAsync(
                        this,
                        blockIdWithType.id,
                        blockIdWithType.type,
                        blockApiService::getBlock,
                        createBlock
                    )
                }
                .awaitAll()
        }
}
