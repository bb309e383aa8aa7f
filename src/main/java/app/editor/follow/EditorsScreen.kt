/*
 * Collects the editors view model's UI state and renders it as a paged list of editor cards inside
 * a container that takes a loading flag and an error state. EditorsScreen reads the state flow and
 * hands its fields and the view model callbacks down to EditorsScaffold, which wraps
 * renderEditorList. The list shows a title, then either one card per item or, on tablets, pairs of
 * cards through renderEditorPair. It asks for the next page when the final entry is composed while
 * canLoadMore is true.
 */
package app.editor.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.dalmelor.tvpteen.android.ui.infoDetails.view.editors.viewModel.EditorsViewModel
import app.editor.AlviVex
import app.errorstate.ErrorState
import pl.swipeto.R
import app.screen.AspectRatios.isTablet
import app.theme.AppTypography
import app.ui.widgets.ContentContainer.Container
import app.ui.widgets.DisplayText
import app.ui.widgets.LocalSpacing

@Composable
fun EditorsScreen(viewModel: EditorsViewModel) {
    // collectAsState recomposes this function whenever uiState emits, so everything below is
    // rebuilt from the latest snapshot.
    val state = viewModel.uiState.collectAsState()
    val currentState = state.value
    EditorsScaffold(
        isTablet = currentState.isLoading,
        errorState = currentState.uiError,
        editorList = currentState.editorList,
        onAddFollow = viewModel::onAddFollow,
        onRemoveFollow = viewModel::onRemoveFollow,
        onEditorClick = viewModel::onEditorClick,
        canLoadMore = currentState.canLoadMore,
        onLoadMore = viewModel::onLoadMore
    )
}

@Composable
private fun EditorsScaffold(
    isTablet: Boolean,
    errorState: ErrorState?,
    editorList: List<AlviVex>,
    onAddFollow: (AlviVex) -> Unit,
    onRemoveFollow: (AlviVex) -> Unit,
    onEditorClick: (AlviVex) -> Unit,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit
) {
    Container(
        isLoading = isTablet,
        errorState = errorState,
    ) {
        renderEditorList(
            editorList, onAddFollow, onRemoveFollow, onEditorClick, canLoadMore, onLoadMore
        )
    }
}

@Composable
private fun renderEditorList(
    editorList: List<AlviVex>,
    onAddFollow: (AlviVex) -> Unit,
    onRemoveFollow: (AlviVex) -> Unit,
    onEditorClick: (AlviVex) -> Unit,
    canLoadMore: Boolean,
    onLoadMore: () -> Unit
) {
    // Read once here so the header sizing and the choice between the paired and single layouts use
    // the same value.
    val isTablet = isTablet()
    LazyColumn(
        modifier = Modifier.padding(horizontal = LocalSpacing.current.horizontalPadding)
    ) {
        item {
            val title = stringResource(R.string.editorial_screen_title)
            // Tablets use a 30 sp title with a 24 dp gap below it, while phones use 35 sp and 20
            // dp.
            val fontSize = getFontSize(isTablet)
            DisplayText(
                color = MaterialTheme.colors.onSurface,
                text = title,
                style = AppTypography.typography.h3.copy(fontWeight = FontWeight.Bold),
                fontSize = fontSize
            )
            Spacer(modifier = Modifier.height(getSpacing(isTablet)))
        }

        if (isTablet) {
            // On tablets the editors are shown two per row
            val tabletList = editorList.chunked(2)
            items(count = tabletList.count()) { index ->
                tabletList[index].also { editorPair ->
                    renderEditorPair(
                        editorList = editorPair,
                        onAddFollow = onAddFollow,
                        onRemoveFollow = onRemoveFollow,
                        onEditorClick = onEditorClick
                    )
                    Spacer(modifier = Modifier.height(20.dp))

                    // Requests the next page once the last row is composed
                    if (editorList.last() == editorPair.last() && canLoadMore) {
                        onLoadMore()
                    }
                }
            }
        } else {
            items(
                count = editorList.count(),
                itemContent = { index ->
                    editorList[index].also { editor ->
                        EditorCard(
                            editor = editor,
                            onAddFollow = onAddFollow,
                            onRemoveFollow = onRemoveFollow,
                            onClick = onEditorClick,
                            isTablet = isTablet
                        )
                        // Phones space cards 25 dp apart, while tablet rows are 20 dp apart.
                        Spacer(modifier = Modifier.height(25.dp))

                        // Requests the next page once the last editor is composed
                        if (editorList.last() == editor && canLoadMore) {
                            onLoadMore()
                        }
                    }
                })
        }
        // Adds 56 dp of empty space after the last row or card.
        item { Spacer(modifier = Modifier.height(56.dp)) }
    }
}

@Composable
private fun getSpacing(isTablet: Boolean): Dp = if (isTablet) 24.dp else 20.dp

@Composable
private fun getFontSize(isTablet: Boolean): TextUnit = if (isTablet) 30.sp else 35.sp
