package app.elvalia.convert

import app.audio.AudioDetails
import mapper2.FeedItemMapper
import mapper2.ImageSetMapper
import mapper2.toDomainItems
import audio.AudioDetailsApiModel

/**
 * Maps the API audio model to the domain model; a null editor stays null, and counts come from the
 * nested statistics.
 */
fun AudioDetailsApiModel.toCategoryModel(): AudioDetails {
  return AudioDetails(
    id = id,
    title = title,
    url = url,
    imageSet = ImageSetMapper.toImageSet(this),
    duration = duration,
    playable = playable,
    editor = editor?.let(FeedItemMapper::toFeedItem),
    likesCount = statistics.likesCount,
    commentsCount = statistics.commentsCount,
    breadcrumbs = toDomainItems(),
    comments = comments,
    modifiedDate = modifyDate,
    front = webViewUrl,
    audioUrl = audioUrl
  )
}
