package app.section

import app.content.ContentItem
import app.content.ListBlockBase

/**
 * A section with id 0 and no title, holding the given items in their order.
 */
fun List<ContentItem>.toSection() = ListBlockBase.Section(0, null, this)
