/*
 * Creates a DownloadManager from a context and the database provider backing its download index.
 */
package app.download

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager

interface DownloadManagerFactory {
    fun createDownloadManager(context: Context, databaseProvider: DatabaseProvider): DownloadManager
}
