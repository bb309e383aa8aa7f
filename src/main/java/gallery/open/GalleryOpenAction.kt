/*
 * An action that either closes the gallery or opens it for a given request.
 */
package gallery.open

sealed class GalleryOpenAction{
    object ClosedRequest:GalleryOpenAction()
    data class OpenRequest(val request: GalleryOpenRequest):GalleryOpenAction()
}
