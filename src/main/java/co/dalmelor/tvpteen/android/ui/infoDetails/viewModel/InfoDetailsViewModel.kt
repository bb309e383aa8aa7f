/*
 * Drives an info screen made of pages. One MutableStateFlow of pager UI state is exposed read-only
 * through stateFlow, and every change uses update with copy so only the touched field changes. At
 * creation, four coroutines start in viewModelScope: one restores the page from saved state, two
 * turn shared-flow signals into state changes (the contact popup flag and a jump to the contact
 * tab), and one forwards emitted ids to the navigator. The base class sets loading and error state
 * through the two overrides, and page selections are published as analytics events.
 */
package co.dalmelor.tvpteen.android.ui.infoDetails.viewModel

import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.di5.ShowContact
import app.di5.ShowContactPopup
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsEvent
import app.analytics7.FooterLink
import app.audience3.AudienceMonitor
import app.errorstate.UiErrorStateAwareViewModel
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.navigation.feed.RequestingFeedNavigator
import app.infodetails.TabItem
import app.navigation3.Navigator
import com.google.accompanist.pager.PagerState as Pager
import app.account.routes.NavRoute as Destination
import app.pager.UiState as PagerUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
internal class InfoDetailsViewModel @Inject constructor(
    private val navigator: Navigator,
    @ShowContactPopup private val showContactPopupFlow: SharedFlow<Unit>,
    @ShowContact private val showContactFlow: MutableSharedFlow<Unit>,
    private val showBelmeRel: MutableSharedFlow<Int>,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val requestingFeedNavigator: RequestingFeedNavigator,
) : UiErrorStateAwareViewModel<PagerUiState>(ioDispatcher, mainDispatcher, errorFactory) {

    /**
     * Updates to this flow are atomic, so the collectors below cannot lose each other's field
     * changes.
     */
    private val uiState = MutableStateFlow(PagerUiState())
    private val screenKey = Destination.InfoDetailsArgs

    override fun getCallbacks(): RequestingFeedNavigator = requestingFeedNavigator

    val stateFlow: StateFlow<PagerUiState> = uiState
    init {
        viewModelScope.launch {
            // Restores the initially selected page from the saved state, if present.
            val pageIndex = savedStateHandle.get<Int>(screenKey.indexArg.key) ?: return@launch
            // A saved index of 2 gives Pager(2); without the key, the initial PagerUiState is
            // kept.
            uiState.update { it.copy(pager = Pager(pageIndex)) }
        }
        viewModelScope.launch {
            showContactPopupFlow.collect {
                // The flag stays true until clearError resets it.
                uiState.update { state -> state.copy(contactMessageSent = true) }
            }
        }
        viewModelScope.launch {
            showContactFlow.collect {
                // Each later emission replaces whatever page the saved state restored.
                uiState.update { state ->
                    state.copy(pager = Pager(TabItem.ContactTab.index))
                }
            }
        }

        viewModelScope.launch {
            showBelmeRel.collect {
                // Each emitted Int is passed on unchanged as the item id.
                navigator.navigateToItem(id = it)
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        uiState.update { it.copy(isLoading = loading) }
    }

    override fun setErrorState(error: ErrorState?) {
        uiState.update { it.copy(uiError = error) }
    }

    fun navigateBack() {
        navigator.dismiss()
    }

    fun clearError() {
        // Only contactMessageSent is reset; uiError and isLoading keep their values.
        uiState.update { state -> state.copy(contactMessageSent = false) }
    }

    fun onPageSelected(page: TabItem) {
        // Selecting FaqTab, for example, publishes an AccountInfoEvent with FooterLink.FAQ.
        audienceMonitoringUseCase.publish(AnalyticsEvent.AccountInfoEvent(type = toSection(page)))
    }

    /**
     * Because this when is used as an expression, it must cover every TabItem, so a new tab needs
     * a matching branch here.
     */
    fun toSection(page: TabItem) = when(page) {
        TabItem.EditorialTab -> FooterLink.EDITORS
        TabItem.ContactTab -> FooterLink.CONTACT
        TabItem.PrivacyPolicyTab -> FooterLink.PRIVACY_POLICY
        TabItem.FaqTab -> FooterLink.FAQ
        TabItem.RegulationsTab -> FooterLink.REGULATIONS
    }
}
