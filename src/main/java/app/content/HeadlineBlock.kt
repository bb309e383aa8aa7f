/*
 * Content block holding a headline's optional title and its items.
 */
package app.content

class HeadlineBlock(id: Int, val title: String?, override val items: List<ContentItem>): ContentBlock()
