/*
 * List-style blocks: Section is built complete, while DraftSection's title and items must be
 * assigned before reading.
 */
package app.content

sealed class ListBlockBase: ContentBlock() {
    class Section(id: Int, val title: String?, override val items: List<ContentItem>): ListBlockBase()

    class DraftSection: ListBlockBase() {
        lateinit var title: String
        lateinit override var items: List<ContentItem>
    }
}
