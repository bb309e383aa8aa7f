/*
 * Turns a Category into a CategoryChip whose click passes the category id.
 */
package app.content.mapper

import app.content2.Category
import app.feed.CategoryChip

fun Category.toCategoryChip(
  onClick: (Int) -> Unit
): CategoryChip = CategoryChip(
  name = title,
  onClick = { onClick(id) }
)
