package app.audio2

import api.ApiClientService
import app.common.koin.CommonKoin
import app.darkcolors.DarkColorsStorage
import app.details.audio.AudioDetailsApi
import app.details.audio.AudioDetailsService

/**
 * Resolves both dependencies from a fresh CommonKoin on each call, so Koin must be started first.
 */
fun createAudioDetailsRepository(): AudioDetailsSource = AudioDetailsRepository(
    AudioDetailsService(
        AudioDetailsApi(CommonKoin().getKoin().get<ApiClientService>()),
        CommonKoin().getKoin().get<DarkColorsStorage>()
    )
)
