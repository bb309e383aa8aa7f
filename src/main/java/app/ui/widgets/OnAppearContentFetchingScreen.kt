/*
 * Calls refresh() once when first composed, always drawing content; the constant effect key stops
 * recompositions from refreshing again.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.ui.refresh.Refreshable

@Composable
fun OnAppearContentFetchingScreen(
    canFetchContent: Refreshable,
    content: @Composable () -> Unit,
) {
    LaunchedEffect(key1 = true) {
        canFetchContent.refresh()
    }

    content()
}
