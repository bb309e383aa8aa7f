package app.blocks2

import app.content.Block

/**
 * Supplies the list of content blocks to show.
 */
interface BlocksUseCase {
    suspend fun getBlocks(): List<Block>
}
