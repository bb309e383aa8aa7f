/*
 * Builds a new video use case on each call. It resolves ApiClientService from Koin, wraps it in
 * VideoApi and then VideoService, and gives the use case its own fresh Counter and PageLoadState
 * trackers.
 */
package app.video2

import api.ApiClientService
import app.common.koin.CommonKoin
import counter.state.Counter
import counter.state.PageLoadState
import videoservice.VideoService
import videoapi.VideoApi

object VideoUseCaseFactory {
    fun createVideoUseCase(): VideoUseCase {
        val koin = CommonKoin().getKoin()
        val apiClientService = koin.get<ApiClientService>()
        val videoService = VideoService(VideoApi(apiClientService))
        return VideoUseCaseImpl(
            videoService, lastPageTracker = Counter(), itemsTracker = PageLoadState()
        )
    }
}
