package videousecase

import api.ApiClientService
import app.common.koin.CommonKoin
import app.darkcolors.DarkColorsStorage
import app.tokenizer.TokenizerApiService
import app.videodetails.VideoDetails
import app.videodetails2.VideoDetailsApiService
import app.videodetails3.VideoDetailsService

/**
 * Loads one video's details with its playable sources.
 */
interface VideoDetailsUseCase {
    suspend fun getVideoDetails(id: Int): VideoDetails
}

/**
 * Each create builds a fresh service; the API client and the dark-colours storage come from the
 * common Koin graph.
 */
object VideoDetailsUseCaseFactory {
    /**
     * The tokenizer URL comes absolute from the API, so the tokenizer gets its own client.
     */
    fun create(): VideoDetailsUseCase = VideoDetailsService(
        VideoDetailsApiService(CommonKoin().getKoin().get<ApiClientService>()),
        TokenizerApiService(),
        CommonKoin().getKoin().get<DarkColorsStorage>(),
    )
}
