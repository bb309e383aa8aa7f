/*
 * Fetches audio details by id from the API and converts them to the app model. It then rewrites
 * the web view URL to match the dark-colors setting.
 */
package app.details.audio

import app.audio.AudioDetails
import app.darkcolors.DarkColorsStorage
import app.details.audio.api.AudioDetailsApi
import app.elvalia.convert.toCategoryModel
import app.webview.withDarkColors

class AudioDetailsService(
    private val audioDetailsApiService: AudioDetailsApi,
    private val darkColorsStateStorage: DarkColorsStorage
) {

    suspend fun getAudioDetails(id: Int): AudioDetails {
        val audioDetails = audioDetailsApiService.getAudioDetails(id).toCategoryModel()
        // The flag is read on each call, so a changed setting applies from the next fetch.
        val webViewUrl =
            audioDetails.webViewUrl.withDarkColors(darkColorsStateStorage.isDarkColorsEnabled)
        return audioDetails.copy(webViewUrl = webViewUrl)
    }
}
