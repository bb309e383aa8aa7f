/*
 * Content block holding a titled list's optional title and its items.
 */
package app.content

class TitledListBlock(id: Int, val title: String?, override val items: List<ContentItem>): ContentBlock()
