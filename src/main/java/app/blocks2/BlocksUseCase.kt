/*
 * Contract for loading the list of content blocks, suspending until they arrive.
 */
package app.blocks2

import app.content.ContentBlock

interface BlocksUseCase {
    suspend fun getBlocks(): List<ContentBlock>
}
