/*
 * Builds paged category item lists. The first page merges the category's 1+2 block items with page
 * one of its latest block, fetched concurrently; later pages come only from the latest block.
 * Either path returns an empty PagedDataModel when a needed block is missing.
 */
package app.categoryitems

import app.block.api.BlockApiService
import app.content.BlockIdWithType
import app.content.BlockType
import app.content.ContentItem
import app.content2.PagedDataModel
import blocks2.BlocksService
import app.items.mapping.ItemMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class CategoryAllItemsService(
    private val blockApiService: BlockApiService,
    private val blocksService: BlocksService
) {
    /**
     * Takes the first BLOCK_1_PLUS_2 entry in the order BlocksService returns them, or null when
     * there is none.
     */
    private suspend fun getBlockOnePlusTwo(categoryId: Int): BlockIdWithType? =
        blocksService
            .getBlockIdsWithTypesByCategoryId(categoryId)
            .firstOrNull { it.type == BlockType.BLOCK_1_PLUS_2 }

    suspend fun getFirstItems(categoryId: Int): PagedDataModel<ContentItem> {
        val blockOnePlusTwo = getBlockOnePlusTwo(categoryId) ?: return PagedDataModel()
        val blockLatestId: Int = blocksService.getBlockLatestId(categoryId) ?: return PagedDataModel()

        // Loads the 1+2 block and the first page of the latest block in parallel, then merges them.
        return coroutineScope {
            // awaitAll keeps list order, so the 1+2 items come first; for example, 3 block items
            // plus a page of 20 with count 50 gives 23 items and count 50.
            listOf(
                async {
                    val block = blocksService.getBlocks(listOf(blockOnePlusTwo)).firstOrNull()
                    // Count stays 0, so the merged count is only the latest block's total.
                    PagedDataModel(count = 0, items = block?.items ?: emptyList())
                },
                async {
                    val response = blockApiService.getBlockItems(blockLatestId, page = 1)
                    val items = response.data.items.mapNotNull { ItemMapper.map(it) }
                    PagedDataModel(count = response.data.count, items = items)
                },
            ).awaitAll().reduce { acc, x -> acc.copy(count = acc.count + x.count, items = acc.items + x.items) }
        }
    }

    suspend fun getNextItems(categoryId: Int, startIndex: Int): PagedDataModel<ContentItem> {
        val blockLatestId: Int = blocksService.getBlockLatestId(categoryId) ?: return PagedDataModel()
        // startIndex is passed straight through as the page number.
        val response = blockApiService.getBlockItems(blockLatestId, page = startIndex)
        val items = response.data.items.mapNotNull { ItemMapper.map(it) }
        return PagedDataModel(count = response.data.count, items = items)
    }
}
