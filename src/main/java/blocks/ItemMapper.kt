/*
 * Converts API items into content items, choosing a converter by each item's content type; the
 * converters default to ItemMapper but can be replaced.
 */
package blocks

import api.model.ItemApiModel
import app.content.Audio
import app.content.ContentItem
import app.content.ContentType2
import app.content.News
import app.content.Video
import app.content.toContentType
import app.items.mapping.ItemMapper

fun mapItems(
    list: List<ItemApiModel>?,
    toNews: (ItemApiModel) -> News = { with(ItemMapper) { it.toSummary() } },
    toVideo: (ItemApiModel) -> Video = { with(ItemMapper) { it.toDetail() } },
    toAudio: (ItemApiModel) -> Audio = { with(ItemMapper) { it.toItem() } },
): List<ContentItem> {
    // A null list gives an empty result, and items of any type other than NEWS, VIDEO or AUDIO are
    // dropped, so the result can be shorter than the input.
    return list?.mapNotNull { item ->
        when (item.type.toContentType()) {
            ContentType2.NEWS -> toNews(item)
            ContentType2.VIDEO -> toVideo(item)
            ContentType2.AUDIO -> toAudio(item)
            else -> null
        }
    }.orEmpty()
}
