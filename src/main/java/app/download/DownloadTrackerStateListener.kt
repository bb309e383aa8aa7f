package app.download

import android.content.Context
import core.DownloadHeadersStore
import core.StateModifier
import offline.DownloadManager

class DownloadTrackerStateListener(
    context: Context,
    downloadHeadersStore: DownloadHeadersStore,
    downloadService: Class<out offline.DownloadService>,
    downloadManager: DownloadManager,
    private val downloadTracker: DownloadTracker,
    private val stateModifier: StateModifier
) : DownloadStateListener {
    override fun onStateChanged() {
        downloadTracker.release()
    }
}
