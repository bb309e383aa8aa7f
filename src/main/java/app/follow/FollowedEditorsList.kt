/*
 * Lays out the followed-content column from top to bottom: observed categories, a divider, a
 * continue-watching section, then the observed editors section, with fixed gaps between them. The
 * caller supplies the category and editor lists along with the follow, unfollow, load-more and
 * click callbacks. The continue-watching section gets its view model from Hilt inside this
 * composable instead of from the caller.
 */
package app.follow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import account.display.ElvaLia
import app.editor.AlviVex
import app.screen.AspectRatios
import app.theme.ColorPalette
import co.dalmelor.tvpteen.android.ui.account.viewModel.ContinueWatchingSectionViewModel

@Composable
fun FollowedEditorsList(
    modifier: Modifier = Modifier,
    categoryList: List<ElvaLia>,
    onAddFollow: (ElvaLia) -> Unit,
    onRemoveFollow: (ElvaLia) -> Unit,
    editorList: List<AlviVex>,
    onUnFollowEditor: (AlviVex) -> Unit,
    canLoadMore: Boolean,
    onLoadMoreObservedEditors: () -> Unit,
    maxVisibleEditors: Int,
    onEditorClick: (AlviVex) -> Unit
) {
    // ObservedCategories receives this device-form check as its observed flag, so that flag
    // depends on tablet layout and not on any follow state.
    val isTablet = AspectRatios.isTablet()
    Column(modifier = modifier.fillMaxWidth()) {
        ObservedCategories(
            categoryList = categoryList,
            observed = isTablet,
            onAddFollow = onAddFollow,
            onRemoveFollow = onRemoveFollow
        )
        Spacer(modifier = Modifier.height(45.dp))
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.paleBlue
        )
        // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so later
        // recompositions reuse the same view model and do not create a new one.
        val viewModel: ContinueWatchingSectionViewModel = hiltViewModel()
        ContinueWatchingSection(
            modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
            viewModel = viewModel
        )
        Spacer(modifier = Modifier.height(45.dp))
        // canLoadMore becomes showReadMore and maxVisibleEditors becomes observedEditorsCount. The
        // section applies its own limit to editorList.
        ObservedEditorsSection(
            editorList = editorList,
            onUnFollowEditor = onUnFollowEditor,
            showReadMore = canLoadMore,
            onLoadMoreObservedEditors = onLoadMoreObservedEditors,
            observedEditorsCount = maxVisibleEditors,
            onEditorClick = onEditorClick
        )
        Spacer(modifier = Modifier.height(131.dp))
    }
}
