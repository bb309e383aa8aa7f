/*
 * Holds one shared composable lambda that draws nothing, so callers reuse a single instance.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable

internal object EmptySheetSingletons {
    val emptySheetLambda: @Composable () -> Unit = {}
}
