package ui.state

import app.errorstate.ErrorState
import co.dalmelor.tvpteen.android.ui.main.viewmodel.MainTab
import ui.item.UiItem

/**
 * Shared UI state: selected navigation item, account icon, details command, back button state,
 * bottom bar visibility, error and loading flags.
 */
data class UiState(
        val selectedNavItem: MainTab = MainTab.FEED,
        val accountIcon: AccountIcon = AccountIcon.Placeholder,
        val cmpScreenOnTop: Boolean = true,
        val detailsCommand: UiItem = UiItem.NoneItem,
        val backState: BackState = BackState.Hidden,
        val bottomBarVisible: Boolean = true,
        val uiError: ErrorState? = null,
        val isLoading: Boolean = false
)
