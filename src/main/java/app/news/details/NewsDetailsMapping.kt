package app.news.details

import app.news.NewsDetailsApiModel
import mapper2.toDomainItems
import mapper2.toFeedItem
import mapper2.toImageSet

/**
 * Maps the API news model to the domain model; a null editor stays null, and counts come from the
 * nested statistics.
 */
fun NewsDetailsApiModel.map(): NewsDetails = NewsDetails(
    id = id,
    title = title,
    url = url,
    images = toImageSet(),
    editor = editor?.toFeedItem(),
    likesCount = statistics.likesCount,
    commentsCount = statistics.commentsCount,
    breadcrumbs = toDomainItems(),
    modifyDateRaw = modifyDate,
    comments = comments,
    webViewUrl = webViewUrl,
)
