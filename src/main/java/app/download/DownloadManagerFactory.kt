package app.download

import android.content.Context
import database.DatabaseProvider
import offline.DownloadManager

interface DownloadManagerFactory {
    fun createDownloadManager(context: Context, databaseProvider: DatabaseProvider): DownloadManager
}
