package app.favourites.operations

import app.account4.AccountEntryGate

/**
 * Combines the login gate with the favourite toggle, so a click can report the new favoured state.
 */
public class FavouritesOperationsHelper(
    val changeFavouriteStateHelper: ChangeFavouriteStateHelper,
    val loginCheckHelper: AccountEntryGate
) {
    suspend fun handleOnFavouredClick(itemId: Int, onResult: (isFavoured: Boolean) -> Unit = {}) {
        // The toggle and onResult run only if navigateIfLoggedIn invokes this block; the default
        // onResult discards the result.
        loginCheckHelper.navigateIfLoggedIn {
            onResult(
                changeFavouriteStateHelper.handleOnFavouredAction(itemId)
            )
        }
    }

}
