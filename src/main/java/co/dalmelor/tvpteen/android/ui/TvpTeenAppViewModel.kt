/*
 * Holds the app-wide theme state. On creation it loads the stored dark-mode flag into the state
 * flow. Then, for each emission it collects inside the relay's scope, it flips the flag, saves it
 * and publishes it.
 */
package co.dalmelor.tvpteen.android.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.screen.UiState
import app.unit.UnitSuspendContract
import app.theme2.DarkModeStore

@HiltViewModel
class TvpTeenAppViewModel @Inject constructor(
    private val currentThemeColorStoreUseCase: DarkModeStore,
    private val darkThemeStateRelayReceiver: UnitSuspendContract
) : ViewModel() {
    private val mutableState = MutableStateFlow(
        UiState()
    )

    val state = mutableState

    init {
        viewModelScope.launch {
            mutableState.update { it.copy(isDarkTheme = currentThemeColorStoreUseCase.isDarkMode()) }
            // Every signal from the relay toggles the dark theme and stores the new value
            with(darkThemeStateRelayReceiver) {
                // Emitted values are ignored; only their count matters, so two emissions bring the
                // theme back to where it started. collect does not return, so this coroutine lives
                // until viewModelScope is cancelled.
                state.collect {
                    // Reads the current flag, so each toggle builds on the last published value.
                    val newState = !mutableState.value.isDarkTheme
                    currentThemeColorStoreUseCase.setDarkMode(newState)
                    mutableState.update { it.copy(isDarkTheme = newState) }
                }
            }
        }
    }
}
