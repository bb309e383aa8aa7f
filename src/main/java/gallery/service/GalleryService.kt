/*
 * Loads one gallery by id and converts its images into promo images held in a GalleryDetailed.
 */
package gallery.service

import mapper2.toPromoImage
import gallery.model.GalleryDetailed
import gallery.service.api.GalleryApiService

internal class GalleryService(
    private val galleryApiService: GalleryApiService,
) {
    suspend fun getGalleryOfId(id: Int): GalleryDetailed {
        val response = galleryApiService.getGalleryOfId(id)
        // A null response, data or image list gives a gallery with no images rather than an error.
        val images = response?.data?.images.orEmpty()
        return GalleryDetailed(
            images = images.map { it.toPromoImage() },
        )
    }
}
