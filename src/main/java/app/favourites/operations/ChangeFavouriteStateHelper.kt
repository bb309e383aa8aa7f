package app.favourites.operations

import app.favourites3.FavouritesRepository

/**
 * Toggles an item's favourite state in FavouritesRepository and reports the resulting state.
 */
public class ChangeFavouriteStateHelper(val favouritesUseCase: FavouritesRepository) {
    suspend fun handleOnFavouredAction(favouriteId: Int): Boolean {
        // Returns true after adding an id that was absent and false after removing one that was
        // present.
        return if (favouriteId !in favouritesUseCase.getFavouriteIds()) {
            favouritesUseCase.addFavourite(favouriteId)
            true
        } else {
            favouritesUseCase.removeFavourite(favouriteId)
            false
        }
    }
}
