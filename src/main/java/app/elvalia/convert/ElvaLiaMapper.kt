/*
 * Converts an audio API model into the AudioDetails domain object, copying scalar fields directly
 * and building images, editor and breadcrumbs with helper mappers.
 */
package app.elvalia.convert

import app.audio.AudioDetails
import mapper2.toDomainItems
import mapper2.toFeedItem
import mapper2.toImageSet
import audio.AudioDetailsApiModel

fun AudioDetailsApiModel.toCategoryModel(): AudioDetails {
  // Editor is mapped only when present, and statistics are flattened into two counts.
  return AudioDetails(
    id = id,
    title = title,
    url = url,
    images = toImageSet(),
    duration = duration,
    playable = playable,
    editor = editor?.toFeedItem(),
    likesCount = statistics.likesCount,
    commentsCount = statistics.commentsCount,
    breadcrumbs = toDomainItems(),
    comments = comments,
    modifyDateRaw = modifyDate,
    webViewUrl = webViewUrl,
    audioUrl = audioUrl
  )
}
