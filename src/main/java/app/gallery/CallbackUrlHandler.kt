/*
 * Hands every URL from a web view to the callback and always reports it as handled.
 */
package app.gallery

import app.webview.UrlHandler

class CallbackUrlHandler(private val block: (name: String) -> Unit) : UrlHandler {
    override fun shouldOverrideUrl(url: String): Boolean {
        block.invoke(url)
        return true
    }
}
