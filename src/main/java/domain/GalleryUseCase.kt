/*
 * GalleryUseCaseFactory builds the chain by hand on every create call. It takes the
 * ApiClientService from the common Koin graph and wraps it in GalleryApiService and then
 * GalleryService. The implementation asks that service for one gallery by id.
 */
package domain

import api.ApiClientService
import app.common.koin.CommonKoin
import gallery.model.GalleryDetailed
import gallery.service.GalleryService
import gallery.service.api.GalleryApiService

/**
 * Loads the images of one gallery.
 */
interface GalleryUseCase {
    suspend fun getImages(galleryId: Int): GalleryDetailed
}

internal class GalleryUseCaseImpl(private val galleryService: GalleryService) : GalleryUseCase {
    override suspend fun getImages(galleryId: Int) = galleryService.getGalleryOfId(galleryId)
}

object GalleryUseCaseFactory {
    fun create(): GalleryUseCase =
        GalleryUseCaseImpl(GalleryService(GalleryApiService(CommonKoin().getKoin().get<ApiClientService>())))
}
