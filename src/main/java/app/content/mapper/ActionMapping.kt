/*
 * Builds a ContentListItem from the given name, selection flag and click callback for a
 * FeedFilter.
 */
package app.content.mapper

import app.content2.FeedFilter
import app.contentfilter.ContentListItem

fun FeedFilter.toActionButton(
  name: String,
  selected: Boolean,
  onClick: () -> Unit
): ContentListItem = ContentListItem(
  name = name,
  selected = selected,
  onClick = onClick
)
