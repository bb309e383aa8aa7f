/*
 * Builds the composite once and reuses it across recompositions of the caller.
 */
package app.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun CompositeUrlHandler.Builder.rememberUrlHandler(): CompositeUrlHandler {
    return remember { build() }
}
