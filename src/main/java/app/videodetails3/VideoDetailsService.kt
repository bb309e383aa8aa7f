/*
 * Builds video details for the use case by loading them from the API, resolving an optional
 * listing through the tokenizer, and marking the web view URL with the stored dark colors setting.
 */
package app.videodetails3

import app.darkcolors.DarkColorsStorage
import mapper2.toImageSet
import mapper2.toListing
import app.mapping.toModel
import app.tokenizer.TokenizerApiService
import app.videodetails.VideoDetails
import app.videodetails2.VideoDetailsApiService
import app.webview.withDarkColors
import videousecase.VideoDetailsUseCase

class VideoDetailsService(
    private val videoDetailsApiService: VideoDetailsApiService,
    private val tokenizerApiService: TokenizerApiService,
    private val darkColorsStateStorage: DarkColorsStorage,
) : VideoDetailsUseCase {

    override suspend fun getVideoDetails(id: Int): VideoDetails {
        val videoDetails = videoDetailsApiService.getVideoDetails(id)
        // Stays null when there is no tokenizer URL or the material request fails.
        val videoData = videoDetails.videoData.tokenizerUrl?.let { url ->
            tokenizerApiService.getMaterialData(url)
                .getOrNull()
                ?.let {
                    // Passes the VAST URL, null, and the 9x16 image URL, if one exists.
                    it.toListing(
                        videoDetails.videoData.vastUrl,
                        null,
                        videoDetails.toImageSet().image9x16?.url
                    )
                }
        }
        val model = videoDetailsApiService.getVideoDetails(id).toModel(videoData)
        // Only the web view URL is replaced in the returned copy.
        val urlWithColorState = model.webViewUrl.withDarkColors(darkColorsStateStorage.isDarkColorsEnabled)
        return model.copy(
            webViewUrl = urlWithColorState
        )
    }

}
