/*
 * Turns a Category into a Breadcrumb with an upper-cased title whose callback reports the category
 * id.
 */
package app.content.mapper

import app.content2.Category
import app.feed.Breadcrumb

fun Category.toBreadcrumb(
  onClick: (id: Int) -> Unit
): Breadcrumb = Breadcrumb(
  name = title.uppercase(),
  openBreadcrumbCallback = { onClick(id) }
)
