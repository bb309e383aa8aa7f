/*
 * Wraps one page of items with a count; both default to empty. The count is stored separately and
 * is not derived from items.
 */
package app.content2

data class PagedDataModel<T>(
    val count: Int = 0,
    val items: List<T> = emptyList()
)
