/*
 * Drops the continue-watching progress of each item id received from the ViewModel's id flow.
 */
package co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer

import kotlinx.coroutines.flow.FlowCollector

class PlaybackPositionCollector(
    private val model: DefaultPlaybackViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.continueWatchingUseCase.removeProgress(value)
    }
}
