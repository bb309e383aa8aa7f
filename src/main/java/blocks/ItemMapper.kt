package blocks

import api.model.ItemApiModel
import app.content.Audio
import app.content.ContentItem
import app.content.ContentType2
import app.content.News
import app.content.Video
import app.content.toContentType
import mappers.toAudio
import mappers.toNews
import mappers.toVideo

/**
 * The mapper parameters default to the standard converters and can be replaced, for example in
 * tests.
 */
fun mapItems(
    list: List<ItemApiModel>?,
    toNews: (ItemApiModel) -> News = ItemApiModel::toNews,
    toVideo: (ItemApiModel) -> Video = ItemApiModel::toVideo,
    toAudio: (ItemApiModel) -> Audio = ItemApiModel::toAudio,
): List<ContentItem> {
    // A null list gives an empty result, and items whose type is not news, video or audio are
    // dropped.
    return list?.mapNotNull { item ->
        when (item.type.toContentType()) {
            ContentType2.NEWS -> toNews(item)
            ContentType2.VIDEO -> toVideo(item)
            ContentType2.AUDIO -> toAudio(item)
            else -> null
        }
    }.orEmpty()
}
