/*
 * Decides where the user goes by asking the login use case, then asks the navigator for the
 * matching screen. It also holds the loading and error values in one state flow. The check runs
 * once when the view model is built and again on each refresh. Both overrides change one field
 * with a copy, so the other field keeps its value.
 */
package co.dalmelor.tvpteen.android.ui.isLogged.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import login.IsLoggedInUseCase
import navigation4.Navigator
import app.state.ErrorUiState

@HiltViewModel
class IsLoggedViewModel @Inject constructor(
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val isLoggedNavigator: Navigator,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
) : UiErrorStateAwareViewModel<ErrorUiState>(ioDispatcher, mainDispatcher, errorFactory) {
    /**
     * Starts from a default ErrorUiState before any check has run.
     */
    private val mutableState: MutableStateFlow<ErrorUiState> = MutableStateFlow(ErrorUiState())
    /**
     * Callers only read this view, and all writes go through mutableState.
     */
    val state: StateFlow<ErrorUiState> = mutableState

    init {
        // Navigation is requested as soon as the view model is created.
        checkLoggedState()
    }

    override fun setLoading(loading: Boolean) {
        mutableState.update { it.copy(loading = loading) }
    }

    override fun onRefresh() {
        // The base class's refresh runs first, and the login check follows it.
        super.onRefresh()
        checkLoggedState()
    }

    // Sends a logged-in user to home, anyone else to the account screen.
    fun checkLoggedState() {
        if (isLoggedInUseCase.isLoggedIn()) {
            isLoggedNavigator.navigateToHome()
        } else {
            isLoggedNavigator.navigateToAccount()
        }
        // Loading is cleared after whichever branch ran.
        setLoading(false)
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update { it.copy(uiError = errorState) }
    }
}
