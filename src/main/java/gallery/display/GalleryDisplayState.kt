/*
 * The gallery is either closed or open; an open gallery holds all image URLs plus the current
 * image's index, URL and indicator text.
 */
package gallery.display

sealed class GalleryDisplayState {
    object ClosedGallery:GalleryDisplayState()
    data class Open(val currentImageUrl: String,
                    val currentImageIndicatorText:String,
                    val imagesUrls: List<String>,
                    val currentImageIdx:Int):GalleryDisplayState()
}
