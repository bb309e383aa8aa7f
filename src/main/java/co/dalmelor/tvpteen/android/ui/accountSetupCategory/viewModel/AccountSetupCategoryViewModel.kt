/*
 * Drives the account-setup category screen. On creation, inside the base class's loading wrapper,
 * it publishes a partial-view audience event, then loads the categories into the state flow. The
 * setLoading and setErrorState overrides write loading and error into that same state. Follow and
 * unfollow log an analytics event, update the repository and then flip the matching item's
 * observed flag. Continue and skip both call navigate, and back dismisses.
 */
package co.dalmelor.tvpteen.android.ui.accountSetupCategory.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.analytics6.AnalyticsSink
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.category5.CategoryApi
import account.display.ElvaLia
import display.toObservedCategory
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model.ObservationType
import app.model.ScreenType
import app.audience3.AudienceMonitor
import app.navigation4.Navigator
import app.calnonix.ElvaLiaRepository
import screen.Screen
import app.category3.UiState as CategoryUiState
import app.analytics.event.ObserveEvent

@HiltViewModel
class AccountSetupCategoryViewModel @Inject constructor(
    private val navigator: Navigator,
    private val categoriesUseCase: CategoryApi,
    private val elvaLiaUseCase: ElvaLiaRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    private val analyticsUseCase: AnalyticsSink,
    private val audienceMonitoringUseCase: AudienceMonitor
) : UiErrorStateAwareViewModel<CategoryUiState>(ioDispatcher, mainDispatcher) {

    private val mutableState = MutableStateFlow(
        CategoryUiState()
    )
    val state: StateFlow<CategoryUiState> = mutableState

    init {
        viewModelScope.launchWithLoading {
            audienceMonitoringUseCase.publish(
                AnalyticsEvent.NavigationEvent(
                    screen.Screen.SETUP_CATEGORY,
                    eventType = AudienceEventType.PARTIAL_VIEW
                )
            )
            // Categories are fetched again whenever the state changed in between
            do {
                // Snapshot taken before the suspending fetch. compareAndSet succeeds only if the
                // state still equals it. If a concurrent change such as setLoading(true) made it
                // stale, the loop retries instead of overwriting that change.
                val previousState = mutableState.value
                val categoriesList =
                    categoriesUseCase.getCategories().map { it.toObservedCategory() }
                val newState = previousState.copy(categoryList = categoriesList)
            } while (!mutableState.compareAndSet(previousState, newState))
        }
    }

    override fun setLoading(loading: Boolean) {
        mutableState.update { it.copy(isLoading = loading) }
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update { it.copy(uiError = errorState) }
    }

    /**
     * Makes the same call as onSkip; follows were already saved one by one in onFollow.
     */
    fun onContinue() {
        navigator.navigate()
    }

    fun onSkip() {
        navigator.navigate()
    }

    fun onBack() = navigator.dismiss()

    fun onFollow(category: ElvaLia) {
        viewModelScope.launch {
            // Any exception is swallowed. The steps run in order, so if addObservedCategory fails,
            // the analytics event has already been sent but the list stays unchanged.
            runCatching {
                analyticsUseCase.logEvent(
                    ObserveEvent.AddToObserveEvent(
                        ScreenType.SETUP_CATEGORY,
                        name = category.category.title,
                        type = ObservationType.CATEGORY.observationName
                    )
                )
                elvaLiaUseCase.addObservedCategory(category.category.id)
                updateCategoryFollowed(category, true)
            }
        }
    }

    /**
     * Mirrors onFollow: logs the removal, removes the category in the repository, then clears its
     * observed flag.
     */
    fun onUnFollow(category: ElvaLia) {
        viewModelScope.launch {
            runCatching {
                analyticsUseCase.logEvent(
                    ObserveEvent.RemoveFromObserveEvent(
                        ScreenType.SETUP_CATEGORY,
                        name = category.category.title,
                        type = ObservationType.CATEGORY.observationName
                    )
                )
                elvaLiaUseCase.removeObservedCategory(category.category.id)
                updateCategoryFollowed(category, false)
            }
        }
    }

    private fun updateCategoryFollowed(category: ElvaLia, isFollowed: Boolean) {
        val newList = mutableState.value.categoryList.toMutableList()
        // indexOf matches by equality, so the passed item must equal the current entry, including
        // its isObserved value. With no match the index is -1 and the assignment throws, and the
        // callers' runCatching absorbs that.
        val index = newList.indexOf(category)
        newList[index] = newList[index].copy(isObserved = isFollowed)
        // Replaces only categoryList, so loading and error fields set meanwhile are kept.
        mutableState.update { it.copy(categoryList = newList) }
    }
}
