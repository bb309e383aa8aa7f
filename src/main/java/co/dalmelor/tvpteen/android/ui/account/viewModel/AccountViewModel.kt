/*
 * Holds the account screen's UI state in one StateFlow and changes it from user actions, from
 * backend calls and from three shared flows that are collected for the whole life of the view
 * model. Account data, followed categories and a paged list of followed editors are loaded into
 * the state. Follow, unfollow, edit, logout and delete actions call the matching backend first and
 * only then patch the local copy. Nearly every action also logs an analytics event and publishes
 * an audience event. Success of account deletion or logout is announced through shared flows
 * before navigation takes place.
 */
package co.dalmelor.tvpteen.android.ui.account.viewModel

import app.di5.AccountDeleted
import app.di5.EditorsChanged
import app.di5.IoDispatcher
import app.di5.MainDispatcher
import app.di5.ProfileIconUpdate
import account.display.ElvaLia
import accountmapper.toAccountDisplayData
import app.account.navigation.AccountNavigator
import app.account.source.AccountSource
import app.continuewatching3.UiState as AccountUiState
import app.continuewatching3.ContinueWatchingItem
import app.analytics6.AnalyticsSink
import app.analytics.event.FormEvent
import app.analytics.event.AppPerformanceLogoutFinishEvent as LogoutFinishEvent
import app.analytics.event.ObserveEvent
import app.analytics.event.ScreenSectionEvent
import app.model.FormType
import app.model.ObservationType
import app.model.ScreenType
import app.model.SectionType
import androidx.lifecycle.viewModelScope
import app.audience3.AudienceMonitor
import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceEventType
import app.category5.CategoryApi
import app.unit.UnitSuspendFunction
import app.account3.DeleteAccountRepository
import app.account.edit.EditAccountApi
import app.editemail.EditEmailRepository
import editorlist.EditorListUseCase
import app.alvivex.AlviVexUseCase
import app.editpassword.EditPasswordService as EditPasswordRepository
import app.errorstate.ErrorMapper
import app.errorstate.ErrorState
import app.errorstate.UiErrorStateAwareViewModel
import app.navigation.feed.RequestingFeedNavigator
import logout.LogoutUseCase
import app.calnonix.ElvaLiaRepository
import app.editor.AlviVex
import app.outcome2.Outcome
import screen.ContentType2 as ContentType
import screen.Screen
import app.auth.social.SocialLoginStatus
import app.theme2.DarkModeStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Injected by Hilt. The IO and main dispatchers and the error mapper go to
 * UiErrorStateAwareViewModel, and the remaining dependencies are kept as fields for the actions
 * below.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountUseCase: AccountSource,
    private val editAccountUseCase: EditAccountApi,
    private val editEmailUseCase: EditEmailRepository,
    private val editPasswordUseCase: EditPasswordRepository,
    private val logoutUseCase: LogoutUseCase,
    private val navigator: AccountNavigator,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
    private val elvaLiaUseCase: ElvaLiaRepository,
    private val categoriesUseCase: CategoryApi,
    private val editorListUseCase: EditorListUseCase,
    private val alviVexUseCase: AlviVexUseCase,
    private val darkThemeStateRelaySender: UnitSuspendFunction,
    private val analyticsUseCase: AnalyticsSink,
    private val isLoggedWithSocialUseCase: SocialLoginStatus,
    @EditorsChanged private val editorsChangedFlow: MutableSharedFlow<Unit>,
    @ProfileIconUpdate private val profileIconUpdateFlow: MutableSharedFlow<Unit>,
    private val continueWatchingShareMutableFlow: MutableSharedFlow<ContinueWatchingItem>,
    private val audienceMonitoringUseCase: AudienceMonitor,
    private val currentThemeColorStoreUseCase: DarkModeStore,
    private val deleteAccountUseCase: DeleteAccountRepository,
    private val requestingFeedNavigator: RequestingFeedNavigator,
    @AccountDeleted private val accountDeleted: MutableSharedFlow<Unit>,
) : UiErrorStateAwareViewModel<AccountUiState>(
    ioDispatcher,
    mainDispatcher,
    errorFactory
) {
    // Written only by this class, always through update, so each change is a copy of the previous
    // state.
    private val mutableState: MutableStateFlow<AccountUiState> = MutableStateFlow(AccountUiState())
    // The same instance as mutableState, exposed only through the read-only StateFlow type.
    val uiState: StateFlow<AccountUiState> = mutableState

    override fun getCallbacks(): RequestingFeedNavigator = requestingFeedNavigator

    // Runs once when the view model is built, so the collectors started here live until
    // viewModelScope is cancelled.
    init {
        mutableState.update {
            // Social logins get displayChangePassword set to false, and every other login gets
            // true.
            it.copy(displayChangePassword = !isLoggedWithSocialUseCase.isLoggedWithSocial())
        }

        // On each editorsChanged signal the editor paging is reset and the list is cleared before
        // reloading. Without the clear, loadEditorList would append the first page onto the old
        // entries.
        viewModelScope.launchHandling {
            editorsChangedFlow.collect {
                editorListUseCase.reset()
                mutableState.update { state ->
                    state.copy(alviVexList = emptyList())
                }
                loadEditorList()
            }
        }

        viewModelScope.launch {
            // Because catch sits after map, a fetchAccount failure completes this flow here
            // instead of propagating out of the coroutine.
            profileIconUpdateFlow.map { accountUseCase.fetchAccount().toAccountDisplayData() }.catch {
                // Failures while refreshing the account data are ignored
            }.collect { accountDisplayData ->
                mutableState.update { it.copy(accountDisplayData = accountDisplayData) }
            }
        }

        // Copies each shared continue-watching item into the state. resetState clears it back to
        // null.
        viewModelScope.launchHandling {
            continueWatchingShareMutableFlow.collect { continueWatchingItem ->
                mutableState.update { it.copy(continueWatchingItem = continueWatchingItem) }
            }
        }

        // Reports the account subsection as the initial view. onAccountSectionSelected reports
        // later switches between subsections.
        analyticsUseCase.logEvent(
            ScreenSectionEvent.MyAccountEvent(
                screen = ScreenType.ACCOUNT_SCREEN,
                section = SectionType.ACCOUNT,
                subSection = ContentType.ACCOUNT.typeName,
                mainCategory = null,
            )
        )

        audienceMonitoringUseCase.publish(
            AnalyticsEvent.NavigationEvent(
                screen = Screen.ACCOUNT,
                type = ContentType.ACCOUNT.typeName,
            )
        )
    }

    fun fetchData() {
        // The editor list loads first. The account and category fetches then run inside update's
        // lambda, so if another writer changes the state in the meantime, the lambda runs again,
        // fetches included.
        viewModelScope.launchWithLoading {
            loadEditorList()
            mutableState.update { state ->
                state.copy(
                    accountDisplayData = accountUseCase.fetchAccount().toAccountDisplayData(),
                    categoryList = loadCategoryList()
                )
            }
        }
    }

    suspend fun loadCategoryList(): List<ElvaLia> {
        val followedCategories = elvaLiaUseCase.getObservedCategories()
        val categoryList = categoriesUseCase.getCategories()
        // Marks each category as observed if the followed list contains an equal category. For
        // example, with categories A, B and C and followed B, the result is A false, B true and C
        // false.
        return categoryList.map { category ->
            ElvaLia(category = category, isObserved = followedCategories.contains(category))
        }
    }

    // Each call appends the next page from editorListUseCase to the current list. Entries not
    // found among the followed editors are dropped before the append. Any failure goes to
    // reportError rather than to the caller.
    suspend fun loadEditorList() = runCatching {
        val followedEditors = alviVexUseCase.getObservedEditors()
        val editorList = editorListUseCase.getEditorList()
        val alviVexList = uiState.value.alviVexList + editorList
            .map { editor ->
                AlviVex(
                    editor = editor, isObserved = followedEditors.contains(editor)
                )
            }.filter { it.isObserved }


        mutableState.update { state ->
            state.copy(
                alviVexList = alviVexList, canLoadMoreObservedEditors = when {
                    // With 5 followed editors and 3 shown after this page, 3 < 5 gives true. Once
                    // the shown list reaches 5 it becomes false.
                    alviVexList.size < followedEditors.size -> true
                    else -> false
                }, observedEditorsCount = followedEditors.size
            )
        }
    }.onFailure { throwable ->
        reportError(throwable)
    }

    fun onConfirmDeleteAccountClick(password: String) {
        viewModelScope.launchWithLoading {
            // Only Outcome.Empty counts as success here. Any other outcome leaves the session and
            // screen as they are.
            when (deleteAccountUseCase.deleteAccount(password)) {
                is Outcome.Empty -> {
                    // Logs out before navigating and before the two signals are emitted, so
                    // collectors of profileIconUpdate and accountDeleted see the logged-out
                    // session.
                    logoutUseCase.logout()
                    getCallbacks().requestMoveToFeed(viewModelScope)
                    profileIconUpdateFlow.emit(Unit)
                    accountDeleted.emit(Unit)
                }

                else -> {
                }
            }
        }
    }

    fun resetState() {
        mutableState.update {
            it.copy(continueWatchingItem = null)
        }
    }

    // Overrides the base class hook by storing the flag in the state instead of keeping it
    // separately.
    override fun setLoading(value: Boolean) {
        mutableState.update { it.copy(isLoading = value) }
    }

    // Logs only the form start. The matching finish event is logged in onSavePasswordClick after a
    // save.
    fun onEditPasswordClick() {
        analyticsUseCase.logEvent(
            FormEvent.FormStartEvent(
                screen = ScreenType.ACCOUNT_SCREEN, name = FormType.EDIT_PASSWORD_FORM
            )
        )
    }

    fun onEditUserDataClick() {
        analyticsUseCase.logEvent(
            FormEvent.FormStartEvent(
                screen = ScreenType.ACCOUNT_SCREEN, name = FormType.EDIT_USER_DATA_FORM
            )
        )
    }

    fun onEditorClick(editor: AlviVex) {
        // Passes only the editor id to the navigator.
        navigator.navigateToBelmeRel(editorId = editor.editor.id)
    }

    fun onFollowCategory(elvaLia: ElvaLia) {
        // The runCatching result is not inspected. A failure before updateElvaLia leaves
        // the shown category unchanged.
        viewModelScope.launchHandling {
            runCatching {
                // Analytics and audience events are sent before the backend call, so they are
                // recorded even when addObservedCategory fails.
                analyticsUseCase.logEvent(
                    ObserveEvent.AddToObserveEvent(
                        screen = ScreenType.ACCOUNT_SCREEN,
                        name = elvaLia.category.title,
                        type = ObservationType.CATEGORY.observationName,
                    )
                )
                audienceMonitoringUseCase.publish(
                    AnalyticsEvent.AddToFavouritesEvent(screen = Screen.ACCOUNT)
                )
                elvaLiaUseCase.addObservedCategory(elvaLia.category.id)
                updateElvaLia(elvaLia, true)
            }
        }
    }

    fun onShowEditors() {
        // Publishes the audience event before handing off to the navigator.
        audienceMonitoringUseCase.publish(AnalyticsEvent.AccountInfoEvent())
        navigator.navigateToInfo()
    }

    // Relies on loadEditorList appending, so each call adds one more page to the shown list.
    fun onLoadMoreObservedEditors() {
        viewModelScope.launchHandling {
            loadEditorList()
        }
    }

    fun onLogoutClick() {
        viewModelScope.launchHandling {
            runCatching {
                // trackEvent wraps the logout call. The onSuccess steps run only if that whole
                // call completes without throwing. A failure is held by runCatching, and no
                // navigation happens.
                analyticsUseCase.trackEvent(LogoutFinishEvent(ScreenType.ACCOUNT_SCREEN)) {
                    logoutUseCase.logout()
                }
            }.onSuccess {
                // The profile icon signal goes out before navigating, so its collectors refresh
                // against the logged-out account.
                profileIconUpdateFlow.emit(Unit)
                navigator.navigateToLogin()
            }
        }
    }

    fun onAccountSectionSelected(isAccountSelected: Boolean) {
        // true maps to the ACCOUNT type name and false to the CONTENT type name. The same name
        // goes to both the analytics event and the audience event.
        val siteSectionName = when (isAccountSelected) {
            true -> ContentType.ACCOUNT.typeName
            false -> ContentType.CONTENT.typeName
        }
        analyticsUseCase.logEvent(
            ScreenSectionEvent.MyAccountEvent(
                screen = ScreenType.ACCOUNT_SCREEN,
                section = SectionType.ACCOUNT,
                subSection = siteSectionName,
                mainCategory = null,
            )
        )

        // Marked PARTIAL_VIEW, unlike the navigation event published in init, which has no
        // eventType.
        audienceMonitoringUseCase.publish(
            AnalyticsEvent.NavigationEvent(
                screen = Screen.ACCOUNT,
                type = siteSectionName,
                eventType = AudienceEventType.PARTIAL_VIEW
            )
        )
    }

    fun onOpenFaq() {
        // Delegates to the navigator's navigateToAccount.
        navigator.navigateToAccount()
    }

    fun onSavePasswordClick(
        currentPassword: String, newPassword: String, newPasswordRepeat: String
    ) {
        // Edit, refetch and the finish event run in sequence. If editPassword throws, the account
        // is not refetched and no FormFinishEvent is logged.
        viewModelScope.launchWithLoading {
            editPasswordUseCase.editPassword(password = newPassword, passwordCurrent = currentPassword, passwordRepeat = newPasswordRepeat)
            mutableState.update {
                it.copy(
                    accountDisplayData = accountUseCase.fetchAccount().toAccountDisplayData()
                )
            }
            analyticsUseCase.logEvent(
                FormEvent.FormFinishEvent(
                    screen = ScreenType.ACCOUNT_SCREEN, name = FormType.EDIT_PASSWORD_FORM
                )
            )
        }
    }

    fun onSaveUserChangesClick(
        firstName: String, lastName: String, email: String, phone: String
    ) {
        viewModelScope.launchWithLoading {
            // Compares against the snapshot in the current state. If only the phone changes,
            // editEmail is skipped, and editAccount gets all three name and phone fields.
            val oldAccount = uiState.value.accountDisplayData
            if (email != oldAccount.email) {
                editEmailUseCase.editEmail(email)
            }
            if (firstName != oldAccount.firstName || lastName != oldAccount.lastName || phone != oldAccount.phone) {
                editAccountUseCase.editAccount(
                    name = firstName,
                    secondName = lastName,
                    phoneNumber = phone
                )
            }
            // Refetches the account so the state shows the data the backend stored, not the
            // submitted strings.
            mutableState.update {
                it.copy(
                    accountDisplayData = accountUseCase.fetchAccount().toAccountDisplayData()
                )
            }
            analyticsUseCase.logEvent(
                FormEvent.FormFinishEvent(
                    screen = ScreenType.ACCOUNT_SCREEN, name = FormType.EDIT_USER_DATA_FORM
                )
            )
        }
    }

    fun onThemeSwitchClick() {
        // Uses plain launch rather than launchHandling. isDarkMode is read only after
        // darkThemeStateRelaySender returns.
        viewModelScope.launch {
            darkThemeStateRelaySender()
            audienceMonitoringUseCase.publish(
                AnalyticsEvent.ChangeLightDarkModeEvent(
                    screen = Screen.ACCOUNT,
                    isDarkTheme = currentThemeColorStoreUseCase.isDarkMode()
                )
            )
        }
    }

    // The remote removal runs before updateElvaLia, so a failure leaves the category still shown
    // as observed.
    fun onUnFollowCategory(elvaLia: ElvaLia) {
        viewModelScope.launchHandling {
            runCatching {
                analyticsUseCase.logEvent(
                    ObserveEvent.RemoveFromObserveEvent(
                        screen = ScreenType.ACCOUNT_SCREEN,
                        name = elvaLia.category.title,
                        type = ObservationType.CATEGORY.observationName,
                    )
                )
                elvaLiaUseCase.removeObservedCategory(elvaLia.category.id)
                updateElvaLia(elvaLia, false)
            }
        }
    }

    fun onUnFollowEditor(editor: AlviVex) {
        viewModelScope.launchHandling {
            runCatching {
                analyticsUseCase.logEvent(
                    ObserveEvent.RemoveFromObserveEvent(
                        screen = ScreenType.ACCOUNT_SCREEN,
                        name = editor.editor.title,
                        type = ObservationType.EDITOR.observationName,
                        author = editor.editor.title,
                    )
                )

                // The local list is changed only after unobserve returns. A failure inside
                // runCatching leaves the editor on screen.
                alviVexUseCase.unobserve(editor.editor.id)

                val alviVexList = mutableState.value.alviVexList.toMutableList()
                // remove relies on equality, so the passed AlviVex must match its list entry,
                // including isObserved.
                alviVexList.remove(editor)

                // Unlike loadEditorList, which stores the followed-editor total, this sets the
                // count to the size of the list now shown.
                mutableState.update { state ->
                    state.copy(
                        alviVexList = alviVexList,
                        observedEditorsCount = alviVexList.size
                    )
                }
            }
        }
    }

    // Called only after a successful follow or unfollow. It replaces one entry with a copy
    // carrying the new flag and leaves the order unchanged.
    fun updateElvaLia(
        elvaLia: ElvaLia, observed: Boolean
    ) {
        val categoryList = uiState.value.categoryList.toMutableList()
        // elvaLia must be an element of the current categoryList. indexOf returns -1
        // otherwise, and the assignment would throw.
        val index = categoryList.indexOf(elvaLia)
        // indexOf uses equality, so the passed elvaLia must still carry its old isObserved value
        // to be found.
        categoryList[index] = categoryList[index].copy(isObserved = observed)
        mutableState.update { it.copy(categoryList = categoryList) }
    }

    // A null errorState clears any error shown in the state.
    override fun setErrorState(errorState: ErrorState?) {
        mutableState.update { currentState ->
            currentState.copy(uiError = errorState)
        }
    }

    // fetchData only launches a coroutine, so refresh returns before the data has loaded.
    override suspend fun refresh() {
        fetchData()
    }

}
