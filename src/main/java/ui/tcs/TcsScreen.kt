/*
 * Shows a logo button above a container driven by the view model's loading and error state. Once a
 * link is present, the container shows that link in a web view whose link handling calls back into
 * handleTcsUpdateLink.
 */
package ui.tcs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.dalmelor.tvpteen.android.ui.cmp.viewModel.CmpViewModel
import androidx.compose.material.MaterialTheme
import app.webview.rememberUrlHandler
import app.webview.WebViewScreen
import app.ui.widgets.ContentContainer
import app.ui.widgets.logoButton
import androidx.compose.foundation.layout.Column
import app.gallery.CallbackUrlHandler
import app.webview.CompositeUrlHandler

@Composable
fun TcsScreen(
    viewModel: CmpViewModel
) {
    // collectAsState recomposes this screen on every new state the view model emits, keeping
    // loading, error and link current.
    val uiState by viewModel.getState().collectAsState()

    Column {
        logoButton()
        ContentContainer.Container(
            loading = uiState.loading,
            errorState = uiState.error,
        ) {
            TcsLinkText(
                uiState.tcsLink,
                viewModel::handleTcsUpdateLink
            )
        }
    }

}

@Composable
fun TcsLinkText(
    tcsText: String?,
    onTcsLink : (String) -> Unit
    ) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 50.dp),
    ) {
        // While the link is null, the padded box stays empty.
        tcsText?.let { html ->
            val urlHandler = CompositeUrlHandler.Builder().apply { addHandler(CallbackUrlHandler(onTcsLink)) }.rememberUrlHandler()
            WebViewScreen(
                url = html, urlHandler = urlHandler
            )
        }
    }
}
