/*
 * Two image forms: a URL string, or a bitmap that may be null.
 */
package app.follow

sealed class ImageSource {

    data class UrlSource(val url: String) : ImageSource()
    data class BitmapSource(val bitmap: android.graphics.Bitmap? = null) : ImageSource()
}
