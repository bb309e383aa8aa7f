package app.download

import com.google.android.exoplayer2.scheduler.PlatformScheduler
import core.R
import app.mapping.ServiceRegistry
import javax.inject.Inject
import offline.DownloadManager
import scheduler.Scheduler
import util.Util

class DownloadService : offline.DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    NOTIFICATION_CHANNEL_ID,
    0
) {
    @Inject
    lateinit var downloadManager: DownloadManager

    init {
        ServiceRegistry.instance.component().inject(this)
    }

    override fun i(): DownloadManager? {
        return downloadManager
    }

    override fun l(): Scheduler? {
        return if (Util.a >= 21) {
            PlatformScheduler(this,
                JOB_ID)
        } else null
    }

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val FOREGROUND_NOTIFICATION_UPDATE_INTERVAL = 1000L
        private const val CHANNEL_ID = "download_channel"
        private const val JOB_ID = 1
        val NOTIFICATION_CHANNEL_ID: Int = R.arm_default_download_channel
    }
}
