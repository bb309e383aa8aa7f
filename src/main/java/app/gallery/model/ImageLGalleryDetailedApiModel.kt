/*
 * Holds the gallery's image list. The images key must be present.
 */
package app.gallery.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageLGalleryDetailedApiModel(val images: List<GalleryImageApiModel>)
