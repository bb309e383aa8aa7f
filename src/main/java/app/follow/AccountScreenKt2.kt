/*
 * Builds the account screen as composables driven by the view model's uiState flow and method
 * references. AccountScreen collects that state and passes each field and handler down to
 * AccountScreenWithState. AccountScreenWithState owns one modal bottom sheet, and a local flag
 * decides whether it shows the delete-account sheet or the continue-watching sheet. Under the top
 * bar, AccountContent keeps a saveable tab flag and shows either the account section or the
 * followed categories and editors list. It reports each tab change to the view model before
 * switching. AccountTabs and AccountTabItem draw the two tabs as chips whose colors swap when
 * selected.
 */
package app.follow

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import account.display.AccountDisplayData
import account.display.ElvaLia
import app.ui.widgets.ContentContainer.Container as BaseScaffold
import app.components.ChipComponent
import app.components.LocalDimens
import app.components.ModalLayout
import app.components.TopBar
import app.ui.widgets.OnAppearContentFetchingScreen as ViewModelFlowLoadable
import app.continuewatching2.ShareMenu as ContinueWatchingSheet
import app.continuewatching2.DeleteAccountPasswordPopup as DeleteAccountSheet
import app.editor.AlviVex
import app.error.UiError
import share.share
import app.lifecycle.onLogoClick
import app.continuewatching3.ContinueWatchingItem

import co.dalmelor.tvpteen.android.ui.account.viewModel.AccountViewModel

import kotlinx.coroutines.launch

import pl.swipeto.R

/**
 * Entry point that binds the view model to the stateless AccountScreenWithState, so the layout
 * below can be previewed or tested with plain values and lambdas.
 */
@Composable
fun AccountScreen(
    viewModel: AccountViewModel,
) {
    // Holds a State rather than a snapshot, and the fields are read through uiState.value inside
    // the content lambda, so a new emission recomposes that lambda with fresh values.
    val uiState = viewModel.uiState.collectAsState()
    // The content lambda is handed to ViewModelFlowLoadable together with the view model;
    // everything the screen shows is rendered inside it.
    ViewModelFlowLoadable(viewModel) {
        AccountScreenWithState(
            isLoading = uiState.value.isLoading,
            uiError = uiState.value.uiError,
            accountDisplayData = uiState.value.accountDisplayData,
            displayChangePassword = uiState.value.displayChangePassword,
            categoryList = uiState.value.categoryList,
            onInfoClick = viewModel::onShowEditors,
            onSaveUserChangesClick = viewModel::onSaveUserChangesClick,
            onSavePasswordClick = viewModel::onSavePasswordClick,
            onLogoutClick = viewModel::onLogoutClick,
            onThemeSwitchClick = viewModel::onThemeSwitchClick,
            onUserDataEditClick = viewModel::onEditUserDataClick,
            onPasswordEditClick = viewModel::onEditPasswordClick,
            onProfilePictureEditClick = viewModel::onOpenFaq,
            onFollowCategory = viewModel::onFollowCategory,
            onUnFollowCategory = viewModel::onUnFollowCategory,
            editorList = uiState.value.alviVexList,
            onUnFollowEditor = viewModel::onUnFollowEditor,
            canLoadMoreObservedEditors = uiState.value.canLoadMoreObservedEditors,
            onLoadMoreObservedEditors = viewModel::onLoadMoreObservedEditors,
            observedEditorsCount = uiState.value.observedEditorsCount,
            onEditorClick = viewModel::onEditorClick,
            continueWatchingItem = uiState.value.continueWatchingItem,
            onContinueWatchingClose = viewModel::resetState,
            onPageSelectionChanged = viewModel::onAccountSectionSelected,
            onConfirmDeleteAccountClick = viewModel::onConfirmDeleteAccountClick,
            onLogoClick = viewModel::onLogoClick,
        )
    }
}

/**
 * The opt-in is required because rememberModalBottomSheetState and ModalBottomSheetValue are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountScreenWithState(
    isLoading: Boolean,
    uiError: UiError?,
    accountDisplayData: AccountDisplayData,
    displayChangePassword: Boolean,
    categoryList: List<ElvaLia>,
    onInfoClick: () -> Unit,
    onSaveUserChangesClick: (String, String, String, String) -> Unit,
    onSavePasswordClick: (String, String, String) -> Unit,
    onLogoutClick: () -> Unit,
    onThemeSwitchClick: () -> Unit,
    onUserDataEditClick: () -> Unit,
    onPasswordEditClick: () -> Unit,
    onProfilePictureEditClick: () -> Unit,
    onFollowCategory: (ElvaLia) -> Unit,
    onUnFollowCategory: (ElvaLia) -> Unit,
    editorList: List<AlviVex>,
    onUnFollowEditor: (AlviVex) -> Unit,
    canLoadMoreObservedEditors: Boolean,
    onLoadMoreObservedEditors: () -> Unit,
    observedEditorsCount: Int,
    onEditorClick: (AlviVex) -> Unit,
    continueWatchingItem: ContinueWatchingItem? = null,
    onContinueWatchingClose: () -> Unit,
    onPageSelectionChanged: (Boolean) -> Unit,
    onConfirmDeleteAccountClick: (String) -> Unit,
    onLogoClick: () -> Unit,
) {
    // The context is captured here because the share call inside the sheet's click lambda runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // One sheet state serves both sheet contents, and it starts Hidden so nothing covers the
    // screen on first composition.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // This flag chooses the sheet content: true shows DeleteAccountSheet and false shows
    // ContinueWatchingSheet. It uses plain remember, so unlike the tab flag it resets to false
    // when the activity is recreated.
    var isDeleteDialogOpen by remember { mutableStateOf(false) }
    // Expands the bottom sheet whenever a continue-watching item is present.
    LaunchedEffect(continueWatchingItem) {
        // The effect reruns only when continueWatchingItem changes, and a null item does nothing,
        // so hiding is left to the sheet's own handlers. The show runs in the remembered scope, so
        // a later key change does not cancel an animation already in progress.
        if (continueWatchingItem != null) {
            coroutineScope.launch { sheetState.show() }
        }
    }
    // ModalLayout receives the screen body, the sheet body and the shared sheetState. Every open
    // and close below goes through that one state.
    ModalLayout(
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                TopBar(
                    backgroundColor = MaterialTheme.colors.background,
                    contentColor = MaterialTheme.colors.onBackground,
                    onInfoClick = onInfoClick,
                    onThemeSwitchClick = onThemeSwitchClick,
                    onLogoClick = onLogoClick,
                )
                // BaseScaffold gets the loading flag and the error, and the account content is
                // passed as its trailing lambda.
                BaseScaffold(
                    loading = isLoading,
                    errorState = uiError,
                ) {
                    AccountContent(
                        accountDisplayData = accountDisplayData,
                        displayChangePassword = displayChangePassword,
                        categoryList = categoryList,
                        onSaveUserChangesClick = onSaveUserChangesClick,
                        onSavePasswordClick = onSavePasswordClick,
                        onLogoutClick = onLogoutClick,
                        onUserDataEditClick = onUserDataEditClick,
                        onPasswordEditClick = onPasswordEditClick,
                        onProfilePictureEditClick = onProfilePictureEditClick,
                        onFollowCategory = onFollowCategory,
                        onUnFollowCategory = onUnFollowCategory,
                        editorList = editorList,
                        onUnFollowEditor = onUnFollowEditor,
                        canLoadMoreObservedEditors = canLoadMoreObservedEditors,
                        onLoadMoreObservedEditors = onLoadMoreObservedEditors,
                        observedEditorsCount = observedEditorsCount,
                        onEditorClick = onEditorClick,
                        onPageSelectionChanged = onPageSelectionChanged,
                        onDeleteAccountClick = {
                            coroutineScope.launch {
                                // The flag is set before show() so the sheet already contains the
                                // delete sheet when it slides up. Otherwise it would briefly show
                                // the continue-watching content.
                                isDeleteDialogOpen = true
                                sheetState.show()
                            }
                        },
                    )
                }
            }
        },
        sheetContent = {
            if (isDeleteDialogOpen) {
                // Any of the three actions closes the sheet. The flag is not cleared until the
                // sheet has hidden.
                DeleteAccountSheet(
                    onCloseClick = {
                        coroutineScope.launch {
                            // hide() suspends until the hide animation ends. Clearing the flag
                            // after it keeps the delete sheet visible while it slides away,
                            // instead of switching to the continue-watching content mid-animation.
                            sheetState.hide()
                            isDeleteDialogOpen = false
                        }
                    },
                    onCancelClick = {
                        coroutineScope.launch {
                            sheetState.hide()
                            isDeleteDialogOpen = false
                        }
                    },
                    onDeleteClick = { password ->
                        coroutineScope.launch {
                            // Only the hiding is launched. onConfirmDeleteAccountClick below runs
                            // at once with the entered password and does not wait for the sheet to
                            // close.
                            sheetState.hide()
                            isDeleteDialogOpen = false
                        }
                        onConfirmDeleteAccountClick(password)
                    },
                    isFirstAccount = displayChangePassword,
                )
            } else {
                // This is the sheet content whenever the delete flag is false. Each action starts
                // the hide, runs its own step, then calls onContinueWatchingClose.
                ContinueWatchingSheet(
                    onShareClick = {
                        coroutineScope.launch { sheetState.hide() }
                        context.share(continueWatchingItem?.url ?: "")
                        onContinueWatchingClose()
                    },
                    onDeleteFromListClick = {
                        coroutineScope.launch { sheetState.hide() }
                        continueWatchingItem?.onDelete?.invoke()
                        onContinueWatchingClose()
                    },
                    onCloseClick = {
                        coroutineScope.launch { sheetState.hide() }
                        onContinueWatchingClose()
                    },
                )
            }
        },
        sheetState = sheetState,
        onDismiss = {
            onContinueWatchingClose()
            isDeleteDialogOpen = false
        },
    )
}

/**
 * Lays out the tab switcher and the selected section in one vertically scrolling column. The only
 * state it keeps is which tab is active.
 */
@Composable
fun AccountContent(
    accountDisplayData: AccountDisplayData,
    displayChangePassword: Boolean,
    categoryList: List<ElvaLia>,
    onSaveUserChangesClick: (String, String, String, String) -> Unit,
    onSavePasswordClick: (String, String, String) -> Unit,
    onLogoutClick: () -> Unit,
    onUserDataEditClick: () -> Unit,
    onPasswordEditClick: () -> Unit,
    onProfilePictureEditClick: () -> Unit,
    onFollowCategory: (ElvaLia) -> Unit,
    onUnFollowCategory: (ElvaLia) -> Unit,
    editorList: List<AlviVex>,
    onUnFollowEditor: (AlviVex) -> Unit,
    canLoadMoreObservedEditors: Boolean,
    onLoadMoreObservedEditors: () -> Unit,
    observedEditorsCount: Int,
    onEditorClick: (AlviVex) -> Unit,
    onPageSelectionChanged: (Boolean) -> Unit,
    onDeleteAccountClick: () -> Unit,
) {
    // The flag uses rememberSaveable, so the selected tab survives configuration changes. true
    // means the account tab and false means the contents tab.
    var isAccountTab by rememberSaveable { mutableStateOf(true) }
    // The scroll position lives only in this composition. Switching tabs keeps the same scroll
    // state, so the new section starts at the current offset.
    val scrollState = rememberScrollState()
    // Padding comes before verticalScroll, so the horizontal inset stays fixed and is not scrolled
    // with the content.
    Column(
        modifier = Modifier
            .padding(horizontal = LocalDimens.current.horizontalPadding)
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        // Each click passes true for the account chip and false for the contents chip. The same
        // value goes to the view model and to the local flag.
        AccountTabs(isAccountTab = isAccountTab) {
            // The view model is notified before the local flag changes. This also happens when the
            // already selected tab is tapped, for example tapping the account tab while
            // isAccountTab is true still calls onPageSelectionChanged(true).
            onPageSelectionChanged(it)
            isAccountTab = it
        }
        Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Spacer(modifier = Modifier.height(50.dp))
            when {
                // Named arguments resolve this call to the AccountScreen overload that takes
                // display data and handlers, not the view-model overload above.
                isAccountTab -> AccountScreen(
                    accountDisplayData = accountDisplayData,
                    displayChangePassword = displayChangePassword,
                    onSaveUserChangesClick = onSaveUserChangesClick,
                    onSavePasswordClick = onSavePasswordClick,
                    onLogoutClick = onLogoutClick,
                    onUserDataEditClick = onUserDataEditClick,
                    onPasswordEditClick = onPasswordEditClick,
                    onProfilePictureEditClick = onProfilePictureEditClick,
                    onDeleteAccountClick = onDeleteAccountClick,
                )
                else -> FollowedEditorsList(
                    categoryList = categoryList,
                    onAddFollow = onFollowCategory,
                    onRemoveFollow = onUnFollowCategory,
                    editorList = editorList,
                    onUnFollowEditor = onUnFollowEditor,
                    canLoadMore = canLoadMoreObservedEditors,
                    onLoadMoreObservedEditors = onLoadMoreObservedEditors,
                    maxVisibleEditors = observedEditorsCount,
                    onEditorClick = onEditorClick,
                )
            }
            // Leaves 90dp of empty space after the section so its last items can scroll clear of
            // the bottom edge.
            Spacer(modifier = Modifier.height(90.dp))
        }
    }
}

/**
 * Draws the two tab chips in a row with 10dp between them. Selection comes from the isAccountTab
 * argument, so the caller owns the state.
 */
@Composable
fun AccountTabs(
    modifier: Modifier = Modifier,
    isAccountTab: Boolean,
    onTabChanged: (Boolean) -> Unit,
) {
    // The modifier parameter is applied only to the Row, not to the chips inside it.
    Row(modifier = modifier) {
        AccountTabItem(
            text = stringResource(id = R.string.user_profile_tab_account),
            isSelected = isAccountTab,
            onClick = { onTabChanged(true) },
        )
        Spacer(modifier = Modifier.width(10.dp))
        AccountTabItem(
            text = stringResource(id = R.string.user_profile_tab_contents),
            isSelected = !isAccountTab,
            onClick = { onTabChanged(false) },
        )
    }
}

/**
 * Picks one of two chip styles from isSelected. Both styles use the same text and click handler.
 */
@Composable
fun AccountTabItem(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The selected chip uses primary text on a secondary background. The unselected chip swaps
    // those two colors and adds a 1dp primaryVariant border.
    when {
        isSelected ->
            ChipComponent(
                modifier = modifier,
                text = text,
                textColor = MaterialTheme.colors.primary,
                backgroundColor = MaterialTheme.colors.secondary,
                onClick = onClick,
            )
        else ->
            ChipComponent(
                modifier = modifier,
                text = text,
                textColor = MaterialTheme.colors.secondary,
                backgroundColor = MaterialTheme.colors.primary,
                border = BorderStroke(1.dp, MaterialTheme.colors.primaryVariant),
                onClick = onClick,
            )
    }
}
