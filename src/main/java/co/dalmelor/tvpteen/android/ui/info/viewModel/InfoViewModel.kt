/*
 * Drives an info screen that keeps a read-only flow of account UI state and turns user taps into
 * navigation. The loading and error fields of that state change only through the two base-class
 * hook overrides. openItem and goBack go through the account details navigator. The feed navigator
 * is returned to the base class as its callbacks.
 */
package co.dalmelor.tvpteen.android.ui.info.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.account.details.AccountDetailsNavigator
import app.continuewatching3.UiState as AccountUiState
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.infodetails.TabItem
import app.logging.Logger
import app.navigation.feed.RequestingFeedNavigator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InfoViewModel @Inject constructor(
    private val navigator: AccountDetailsNavigator,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val requestingFeedNavigator: RequestingFeedNavigator,
) : UiErrorStateAwareViewModel<AccountUiState>(ioDispatcher, mainDispatcher, errorFactory) {

    /**
     * The mutable flow stays private and is exposed read-only as state, so only this view model
     * changes the screen state. It starts from a default AccountUiState.
     */
    private val mutableState: MutableStateFlow<AccountUiState> = MutableStateFlow(AccountUiState())
    val state: StateFlow<AccountUiState> = mutableState

    override fun setLoading(isLoading: Boolean) {
        // update retries the copy until it is applied atomically, so a concurrent error update is
        // not overwritten when the loading flag flips.
        mutableState.update { currentState -> currentState.copy(isLoading = isLoading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        // Passing null clears any shown error while leaving the other fields as they are.
        mutableState.update { currentState -> currentState.copy(uiError = errorState) }
    }

    override fun getCallbacks(): RequestingFeedNavigator = requestingFeedNavigator

    fun openFacebook() {
        Logger.d {
            "Facebook"
        }
    }

    fun openInstagram() {
        Logger.d {
            "Instagram"
        }
    }

    fun openTwitter() {
        Logger.d {
            "Twitter"
        }
    }

    fun openYoutube() {
        Logger.d {
            "Youtube"
        }
    }

    /**
     * Only the item's index is forwarded, so the details screen is chosen by tab position rather
     * than by the item object.
     */
    fun openItem(item: TabItem) {
        navigator.navigateToInfoDetails(item.index)
    }

    fun goBack() {
        navigator.dismiss()
    }
}
