/*
 * Shows a web page in an Android WebView inside Compose and routes link clicks and back presses.
 * The WebView is created once in factory, and the back handler reaches its goBack through a
 * remembered lambda that factory fills in. URLs go to urlHandler only after the first page has
 * finished loading, and update reloads whenever the url argument differs from the WebView's
 * current URL.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewScreen(
    modifier: Modifier = Modifier,
    url: String,
    enabled: Boolean = false,
    urlHandler: UrlHandler = UrlHandler.defaultHandler,
    onBack: () -> Unit = {},
) {
    // Starts as a no-op, so a back press before the WebView exists does nothing.
    val onGoBack = remember { mutableStateOf({}) }
    BackHandler(enabled) {
        onGoBack.value()
    }
    // Set by onPageFinished; until then every URL loads in the WebView without asking urlHandler.
    var isPageFinished = remember { false }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                        return if (isPageFinished) {
                            urlHandler.shouldOverrideUrl(url = url)
                        } else false
                    }

                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        onBack()
                        super.onPageCommitVisible(view, url)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        isPageFinished = true
                        super.onPageFinished(view, url)
                    }

                }
                webChromeClient = object : WebChromeClient() {}
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                loadUrl(url)
                onGoBack.value = { goBack() }
            }
        },
        modifier = modifier,
        update = {
            if (it.url != url) {
                it.loadUrl(url)
            }
        }
    )
}
