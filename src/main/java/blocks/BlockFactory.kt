/*
 * Turns an API block into the content block that matches its BlockType, with the items mapped
 * through mapItems, and wraps a ready item list into a single plain section.
 */
package blocks

import api.model.BlockApiModel
import app.content.BlockType
import app.content.CarouselBlock
import app.content.ColumnBlock
import app.content.ContentBlock
import app.content.ContentItem
import app.content.HeadlineBlock
import app.content.ListBlockBase
import app.content.SliderBlock
import app.content.TitledListBlock

/**
 * The when has no else branch, so it must cover every BlockType entry; a new entry will not
 * compile until a case is added here.
 */
fun createBlockTile(block: BlockApiModel, type: BlockType): ContentBlock {
    return when (type) {
        BlockType.BLOCK_DRIVER -> HeadlineBlock(
            id = block.id,
            title = block.title,
            items = mapItems(block.items),
        )

        BlockType.BLOCK_SMALL_3 -> SliderBlock(
            id = block.id,
            title = block.title,
            items = mapItems(block.items),
        )

        BlockType.BLOCK_BIG_1 -> TitledListBlock(
            id = block.id,
            title = block.title,
            items = mapItems(block.items),
        )

        BlockType.BLOCK_GRID -> CarouselBlock(
            id = block.id,
            title = block.title,
            items = mapItems(block.items),
        )

        BlockType.BLOCK_1_PLUS_2 -> ColumnBlock(
            id = block.id,
            title = block.title,
            items = mapItems(block.items),
        )
    }
}

/**
 * Builds a section with 0 and null as its first two arguments, passing the list through unchanged.
 */
fun createItemsBlock(items: List<ContentItem>): ListBlockBase {
    return ListBlockBase.Section(
        0,
        null,
        items,
    )
}
