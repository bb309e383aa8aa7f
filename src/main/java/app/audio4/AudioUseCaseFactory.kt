/*
 * Builds an AudioUseCaseImpl by wrapping an AudioListApiService, whose ApiClientService comes from
 * the CommonKoin container, in an AudioService. It pairs that service with a new PageLoadState and
 * Counter.
 */
package app.audio4

import api.ApiClientService
import app.audio3.AudioListApiService
import app.audio.service.AudioService
import app.common.koin.CommonKoin
import counter.state.Counter
import counter.state.PageLoadState

object AudioUseCaseFactory {
    fun createAudioUseCase(): AudioUseCase {
        val audioService = AudioService(
            AudioListApiService(CommonKoin().getKoin()
                .get<ApiClientService>())
        )
        // Both trackers are created on every call, so each use case returned gets its own
        // instances.
        val itemsTracker = PageLoadState()
        val lastPageTracker = Counter()
        return AudioUseCaseImpl(
            audioService = audioService,
            itemsTracker = itemsTracker,
            lastPageTracker = lastPageTracker
        )
    }
}
