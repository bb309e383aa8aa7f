/*
 * Lists the editors a user follows: a header with a count, one EditorCard per editor, and an
 * optional read-more button. Every action leaves through a callback, so the caller owns the list,
 * the count and the loading. The section emits its children with no container of its own, so the
 * caller's parent layout arranges them.
 */
package app.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor.AlviVex
import app.editor.follow.EditorCard
import app.screen.AspectRatios
import app.ui.widgets.ColoredButton
import app.ui.widgets.StyledText
import pl.swipeto.R

/**
 * isTablet defaults to AspectRatios at call time. observedEditorsCount is shown as given, so it
 * can exceed editorList.size while more editors are waiting to load.
 */
@Composable
fun ObservedEditorsSection(
    editorList: List<AlviVex>,
    onUnFollowEditor: (AlviVex) -> Unit,
    showReadMore: Boolean,
    onLoadMoreObservedEditors: () -> Unit,
    isTablet: Boolean = AspectRatios.isTablet(),
    observedEditorsCount:Int,
    onEditorClick: (AlviVex)-> Unit
) {
    StyledText(
        text = "${stringResource(R.string.user_content_screen_observed_editors)} (${observedEditorsCount}):",
        fontSize = editorTextSize(isTablet),
        fontWeight = FontWeight.W600
    )

    Spacer(modifier = Modifier.height(editorSpacing(isTablet)))

    editorList.forEach { editor ->
        EditorCard(
            editor = editor,
            onRemoveFollow = onUnFollowEditor,
            onAddFollow = {},
            isTablet = isTablet,
            onClick = onEditorClick
        )
        // This gap also follows the last card, so 25dp sits above the button.
        Spacer(modifier = Modifier.height(25.dp))
    }

    // Show 'Load more' button if necessary
    if (showReadMore) {
        // The disabled background matches the normal one, so the button looks the same whether
        // enabled or not.
        ColoredButton(
            text = stringResource(R.string.global_read_more),
            modifier = Modifier
                .height(48.dp),
            textColor = MaterialTheme.colors.onSecondary,
            backgroundColor = MaterialTheme.colors.secondary,
            disabledBackgroundColor = MaterialTheme.colors.secondary,
            onClick = { onLoadMoreObservedEditors.invoke() }
        )
    }
}

/**
 * 20sp on tablets and 18sp otherwise, the same sizes the continue-watching header uses.
 */
@Composable
fun editorTextSize(isTablet: Boolean) = if (isTablet) 20.sp else 18.sp

@Composable
fun editorSpacing(isTablet: Boolean) = if (isTablet) 35.dp else 19.dp
