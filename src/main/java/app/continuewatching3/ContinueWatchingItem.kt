/*
 * Pairs a watched item's url with the callback that removes it.
 */
package app.continuewatching3

data class ContinueWatchingItem(
    val url: String,
    val onDelete: () -> Unit
)
