/*
 * Builds an ExoPlayer DownloadManager whose download index is stored through the given database
 * provider and whose downloads are created by the injected downloader factory.
 */
package app.download

import android.content.Context
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloaderFactory

class DefaultDownloadManagerFactory(private val downloaderFactory: DownloaderFactory) :
    DownloadManagerFactory {
    override fun createDownloadManager(
        context: Context,
        databaseProvider: DatabaseProvider
    ): DownloadManager {
        val downloadIndex = DefaultDownloadIndex(
            databaseProvider
        )
        val downloadManager = DownloadManager(
            context, downloadIndex, downloaderFactory
        )
        // Up to six downloads run at once; any further ones wait in the queue.
        downloadManager.setMaxParallelDownloads(6)
        return downloadManager
    }
}
