package topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Whether a details screen draws its own top bar over the body (while the body can't show its own). */
sealed class TopBarState {
    /**
     * Visible means the screen draws its own bar; Hidden leaves the top to the body.
     */
    object Visible : TopBarState()
    object Hidden : TopBarState()
}

/** A full-width slot at the top of the screen for a top bar. */
@Composable
fun TopBarScaffold(content: @Composable () -> Unit) = Box(Modifier.fillMaxWidth()) { content() }
