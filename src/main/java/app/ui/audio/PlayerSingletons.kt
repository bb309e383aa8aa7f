package app.ui.audio

import androidx.compose.runtime.Composable
import app.ui.widgets.searchBar
import pl.swipeto.R

/**
 * The lambdas are created once, so callers get the same instance on every recomposition.
 */
object PlayerSingletons {
    val surfaceLambda: @Composable () -> Unit =
        {
            searchBar()
        }
    val contentFilterLambda: @Composable () -> Unit =
        {
            logoButton(R.drawable.ic_heart, R.string.content_filter_all) {}
        }
}
