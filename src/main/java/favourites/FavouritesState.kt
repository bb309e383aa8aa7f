/*
 * Sealed favourites outcomes: a failure with its message, or the Empty singleton.
 */
package favourites

sealed class FavouritesState {
    data class Failure(val error: String) : FavouritesState()
    object Empty : FavouritesState()
}
