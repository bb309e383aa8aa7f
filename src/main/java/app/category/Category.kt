package app.category

/**
 * A titled page of entries (the FAQ): its title, its type and its entries in order.
 */
data class Category(
    val title: String,
    val type: String,
    val items: List<CategoryItem>,
)

/**
 * One entry: an optional heading above it, its title and its text.
 */
data class CategoryItem(
    val headTitle: String?,
    val title: String,
    val text: String,
)
