/*
 * Wraps a list of content items into a single list block through createItemsBlock.
 */
package app.items.mapping

import blocks.createItemsBlock
import app.content.ContentItem
import app.content.ListBlockBase

object ListMapper {

    fun List<ContentItem>.toGroup(): ListBlockBase {
        return createItemsBlock(this)
    }
}
