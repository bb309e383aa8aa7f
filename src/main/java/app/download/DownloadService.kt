/*
 * Runs ExoPlayer's background download service in the foreground with a progress notification,
 * using a DownloadManager obtained by dependency injection. Injection happens in the initializer,
 * during construction, so the manager is set before the base class asks for it in its lifecycle
 * callbacks. On API 21 and above, restarts tied to download requirements go through a platform job
 * scheduler.
 */
package app.download

import com.google.android.exoplayer2.scheduler.PlatformScheduler
import pl.swipeto.R
import app.mapping.ServiceRegistry
import javax.inject.Inject
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.util.Util
import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.ui.DownloadNotificationHelper

class DownloadService : com.google.android.exoplayer2.offline.DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    NOTIFICATION_CHANNEL_ID,
    0
) {
    @Inject
    @get:JvmName("injectedDownloadManager")
    lateinit var downloadManager: DownloadManager

    init {
        ServiceRegistry.instance.component().inject(this)
    }

    override fun getDownloadManager(): DownloadManager {
        return downloadManager
    }

    override fun getScheduler(): Scheduler? {
        // Below API 21 no scheduler is returned.
        return if (Util.SDK_INT >= 21) {
            PlatformScheduler(this,
                JOB_ID)
        } else null
    }

    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        DownloadNotificationHelper(this, CHANNEL_ID).buildProgressNotification(this, android.R.drawable.stat_sys_download, null, null, downloads, notMetRequirements)

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val FOREGROUND_NOTIFICATION_UPDATE_INTERVAL = 1000L
        private const val CHANNEL_ID = "download_channel"
        private const val JOB_ID = 1
        // A string resource id that the base class uses as the channel name; the trailing 0 means
        // no channel description.
        val NOTIFICATION_CHANNEL_ID: Int = R.string.arm_default_download_channel
    }
}
