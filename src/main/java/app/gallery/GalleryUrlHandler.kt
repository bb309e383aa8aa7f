/*
 * Intercepts web view URLs with the gallery scheme and passes two integers parsed from the path to
 * a callback; other URLs are left unhandled.
 */
package app.gallery

import app.webview.UrlHandler

class GalleryUrlHandler(private val block: (galleryId: Int, pos: Int) -> Unit) : UrlHandler {
    override fun shouldOverrideUrl(url: String): Boolean {
        if (!url.startsWith(galleryUrl)) return false
        url.substring(galleryUrl.length).split('/').let { parts ->
            val galleryId = parts[0].toInt()
            val pos = parts[1].toInt()
            block.invoke(galleryId, pos)
        }
        return true
    }

    companion object {
        const val galleryUrl = "gallery://"
    }
}
