/*
 * Says which gallery to open and which image in it to show first.
 */
package gallery.open

data class GalleryOpenRequest(val galleryId:Int, val currentImageId:Int)
