/*
 * Shows five info tabs as a horizontal pager under a back/logo toolbar and a row of tab chips,
 * with a bottom sheet confirming a sent contact message. The internal overload collects the view
 * model's state and passes its pager state, flag and callbacks to the stateless overload, so page
 * position lives outside this composable. Chip clicks scroll the pager, page changes go back
 * through onPageChange, and the contactMessageSent flag opens or closes the sheet.
 */
package app.infodetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contact2.showContactSentDialog
import app.lifecycle.onLogoClick
import app.ui.widgets.ContentFilterList
import app.contentfilter.ContentListItem
import app.ui.widgets.ModalLayout
import app.ui.widgets.SearchComposables
import co.dalmelor.tvpteen.android.ui.infoDetails.viewModel.InfoDetailsViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch
import pl.swipeto.R

@Composable
internal fun InfoDetailsScreen(viewModel: InfoDetailsViewModel) {
    val state by viewModel.stateFlow.collectAsState()
    // Remembered so the list is built once. Page numbers come from positions in this list, not
    // from TabItem.index; here they agree, 0 to 4.
    val tabs = remember {
        listOf(
            TabItem.EditorialTab,
            TabItem.PrivacyPolicyTab,
            TabItem.FaqTab,
            TabItem.ContactTab,
            TabItem.RegulationsTab,
        )
    }
    InfoDetailsScreen(
        pagerState = state.pager,
        tabs = tabs,
        contactMessageSent = state.contactMessageSent,
        onBackClick = viewModel::navigateBack,
        onContactDialogClose = viewModel::clearError,
        onPageChange = viewModel::onPageSelected,
        onLogoClick = viewModel::onLogoClick,
    )
}

@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InfoDetailsScreen(
    pagerState: PagerState,
    tabs: List<TabItem>,
    contactMessageSent: Boolean,
    onBackClick: () -> Unit,
    onContactDialogClose: () -> Unit,
    onPageChange: (TabItem) -> Unit,
    onLogoClick: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Restarts each time the flag flips: true shows the sheet, false hides it. A restart cancels a
    // show or hide still animating.
    LaunchedEffect(contactMessageSent) {
        if (contactMessageSent) modalSheetState.show() else modalSheetState.hide()
    }
    // Reports every settled page to the caller as its tab
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect {
            // Keyed only on pagerState, so the tabs list and callback captured at launch stay in
            // use until a different pagerState arrives. The index is always valid because the
            // pager's count is tabs.size.
            onPageChange(tabs[it])
        }
    }
    // Closing the dialog and dismissing the sheet both call onContactDialogClose, which the view
    // model maps to clearError.
    ModalLayout(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SearchComposables.toolbar(
                    iconRes = R.drawable.ic_back,
                    onBackClick = onBackClick,
                    onLogoClick = onLogoClick,
                )
                // A chip is selected when its list position equals the pager's current page, so
                // tapping a chip or swiping both update the highlight.
                ContentFilterList(
                    modifier = Modifier.padding(vertical = 15.dp),
                    contentFilters = tabs.mapIndexed { index, tabItem ->
                        ContentListItem(
                            name = stringResource(id = tabItem.titleRes),
                            selected = pagerState.currentPage == index,
                            onClick = {
                                coroutineScope.launch {
                                    // animateScrollToPage suspends, so it runs in the
                                    // composition's scope; that scope is cancelled when the screen
                                    // leaves composition.
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                        )
                    },
                )
                // This block runs whenever a page is composed, not only on user swipes. Each time,
                // it clears focus and hides the software keyboard when one is available.
                HorizontalPager(count = tabs.size, state = pagerState) { page ->
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    tabs[page].content()
                }
            }
        },
        sheetContent = {
            showContactSentDialog(onContactDialogClose)
        },
        sheetState = modalSheetState,
        onDismissed = onContactDialogClose
    )
}
