/*
 * Lays out up to two editor cards side by side in a full-width row. Each card gets an equal
 * weight, with a fixed 41 dp gap between them. The same follow, unfollow and click callbacks are
 * forwarded to both cards.
 */
package app.editor.follow

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editor.AlviVex

@Composable
fun renderEditorPair(
    editorList: List<AlviVex>,
    onAddFollow: (AlviVex) -> Unit,
    onRemoveFollow: (AlviVex) -> Unit,
    onEditorClick: (AlviVex) -> Unit

) {
    // getOrNull leaves a missing entry null, so a one-item list shows one card beside the spacer
    // and an empty list shows only the spacer. Items beyond the second are ignored.
    val firstEditor = editorList.getOrNull(0)
    val secondEditor = editorList.getOrNull(1)

    Row(modifier = Modifier.fillMaxWidth()) {
        firstEditor?.let {
            EditorCard(
                modifier = Modifier.weight(1f),
                editor = firstEditor,
                onAddFollow = onAddFollow,
                onRemoveFollow = onRemoveFollow,
                onClick = onEditorClick
            )
        }

        Spacer(modifier = Modifier.width(41.dp))

        secondEditor?.let {
            EditorCard(
                modifier = Modifier.weight(1f),
                editor = secondEditor,
                onAddFollow = onAddFollow,
                onRemoveFollow = onRemoveFollow,
                onClick = onEditorClick
            )
        }
    }
}
