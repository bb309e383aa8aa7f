/*
 * Loads the category list and shows each category as a chip that navigates to that category's id.
 * Loading starts from init through onRefresh. onRefresh first calls the base refresh, then
 * launches a handled coroutine. That coroutine fetches the categories, publishes a categories
 * navigation event and replaces the chip list in the state flow. Loading and error overrides write
 * their flags into the same state, and getCallbacks returns the injected feed navigator.
 */
package co.dalmelor.tvpteen.android.ui.categories.viewmodel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsEvent
import app.audience3.AudienceMonitor
import app.category5.CategoryApi
import app.content.mapper.toCategoryChip
import app.content2.Category
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.categories.state.UiState as CategoriesUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.navigation.feed.RequestingFeedNavigator
import app.navigation7.IdNavigator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import screen.Screen

/**
 * ViewModel responsible for handling category selection logic and state.
 *
 * @property categoriesUseCase Data source for loading category information.
 * @property categoriesNavigator Navigation handler for routing to category content.
 */
@HiltViewModel
class CategoriesViewModel @Inject constructor(
    private val categoriesUseCase: CategoryApi,
    private val categoriesNavigator: IdNavigator,
    errorFactory: ErrorMapper,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val requestingFeedNavigator: RequestingFeedNavigator,
) : UiErrorStateAwareViewModel<CategoriesUiState>(
    ioDispatcher = ioDispatcher,
    mainDispatcher = mainDispatcher,
    errorMapper = errorFactory,
) {

    private val mutableState: MutableStateFlow<CategoriesUiState> = MutableStateFlow(CategoriesUiState())
    val uiState: MutableStateFlow<CategoriesUiState> = mutableState

    init {
        // This runs after mutableState is initialized, so the update inside onRefresh finds a
        // ready flow.
        onRefresh()
    }

    override fun setLoading(isLoading: Boolean) {
        mutableState.update { state ->
            state.copy(isLoading = isLoading)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModelScope.launchHandling {
            // If this call throws, the analytics event and the state update below are skipped,
            // because they follow it in the same block.
            val result = categoriesUseCase.getCategories()
            // The event is published once per successful fetch, so each refresh publishes another
            // one.
            audienceMonitoringUseCase.publish(
                AnalyticsEvent.NavigationEvent(
                    Screen.CATEGORIES
                )
            )
            // The whole chip list is replaced, not merged. For example, a refresh returning 3
            // categories turns a list of 5 chips into 3, and an empty result leaves no chips.
            mutableState.update { state ->
                state.copy(
                    categories = result.map { category ->
                        category.toCategoryChip {
                            // The lambda captures this loop's category, so each chip navigates to
                            // its own id.
                            navigateToCategory(category)
                        }
                    }
                )
            }
        }
    }

    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update { state ->
            state.copy(uiError = errorState)
        }
    }

    override fun getCallbacks(): RequestingFeedNavigator {
        return requestingFeedNavigator
    }

    fun navigateToCategory(category: Category) {
        // Only the id is passed on, so the target screen receives nothing else about the category.
        categoriesNavigator.navigateTo(category.id)
    }
}
