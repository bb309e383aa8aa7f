/*
 * Declares the URL-override hook; the default NoneHandler returns false, so it overrides no URL.
 */
package app.webview

interface UrlHandler {

    fun shouldOverrideUrl(url: String): Boolean

    companion object {
        val defaultHandler = NoneHandler
    }

    object NoneHandler: UrlHandler {
        override fun shouldOverrideUrl(url: String): Boolean {
            return false
        }
    }
}
