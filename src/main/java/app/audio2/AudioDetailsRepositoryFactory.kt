/*
 * Builds an AudioDetailsSource by hand, wiring AudioDetailsApi and AudioDetailsService from the
 * ApiClientService and DarkColorsStorage that Koin resolves.
 */
package app.audio2

import api.ApiClientService
import app.common.koin.CommonKoin
import app.darkcolors.DarkColorsStorage
import app.details.audio.api.AudioDetailsApi
import app.details.audio.AudioDetailsService

object AudioDetailsRepositoryFactory {
    /**
     * Each call builds a new repository and service chain, and constructs CommonKoin separately
     * for each of the two lookups.
     */
    fun create(): AudioDetailsSource = AudioDetailsRepository(
        AudioDetailsService(
            AudioDetailsApi(CommonKoin().getKoin().get<ApiClientService>()),
            CommonKoin().getKoin().get<DarkColorsStorage>()
        )
    )
}
