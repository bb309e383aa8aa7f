package app.feed

/**
 * An item that can be opened and marked as a favourite; onFavoured gets the item and a callback
 * for the loading state of the favouring request.
 */
interface Favourable<T> {
    val id: Int
    val onClick: () -> Unit
    var isAddedToFavourites: Boolean
    /**
     * The item is passed back, and progress(true/false) reports whether the favouring request is
     * loading.
     */
    val onFavoured: (item: T, progress: (isLoading: Boolean) -> Unit) -> Unit
}
