/*
 * Fetches the image gallery for one image id by GET from the swipeto image-gallery path. Any
 * failed Result becomes null for the caller.
 */
package gallery.service.api

import api.ApiClientService
import app.gallery.model.ImageGalleryApiModel

class GalleryApiService(
    private val apiClientService: ApiClientService
) {
    suspend fun getGalleryOfId(imageId: Int): ImageGalleryApiModel?
    {
        return  apiClientService.get(
            "/api/swipeto/image-gallery",
            ImageGalleryApiModel.serializer(),
            mapOf(
                "id" to imageId
            )
        ).getOrNull()
    }

    companion object
}
