/*
 * Reacts to each download state change by releasing the given download tracker.
 */
package app.download

import android.content.Context
import core.DownloadHeadersStore
import core.StateModifier
import com.google.android.exoplayer2.offline.DownloadManager

class DownloadTrackerStateListener(
    context: Context,
    downloadHeadersStore: DownloadHeadersStore,
    downloadService: Class<out com.google.android.exoplayer2.offline.DownloadService>,
    downloadManager: DownloadManager,
    private val downloadTracker: DownloadTracker,
    private val stateModifier: StateModifier
) : DownloadStateListener {
    override fun onStateChanged() {
        // Runs once per change notification, so release may be called many times and must tolerate
        // repeated calls.
        downloadTracker.release()
    }
}
