/*
 * Holds two composable lambdas in an object, so each is created once and reused by every caller.
 */
package app.ui.audio

import androidx.compose.runtime.Composable
import app.ui.filter.ActionItem
import app.ui.widgets.searchBar
import pl.swipeto.R

object PlayerSingletons {
    /**
     * Every search callback is a no-op, and the action item below has an empty click handler.
     */
    val surfaceLambda: @Composable () -> Unit =
        {
            searchBar(onSearchValueChanged = {}, onSearchClick = {}, onCancelClick = {})
        }
    val contentFilterLambda: @Composable () -> Unit =
        {
            ActionItem(R.drawable.ic_heart, R.string.content_filter_all) {}
        }
}
