/*
 * Pairs a content item with a Float progress value.
 */
package app.progress

import app.content.ContentItem

data class ItemProgress(
  val item: ContentItem,
  val progress: Float
)
