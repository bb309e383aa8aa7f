/*
 * Top-level gallery response. A missing data key decodes to null.
 */
package app.gallery.model

import kotlinx.serialization.Serializable

@Serializable
class ImageGalleryApiModel(val data: ImageLGalleryDetailedApiModel? = null)
