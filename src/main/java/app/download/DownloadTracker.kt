package app.download

import android.net.Uri
import offline.Download

interface DownloadTracker {
    fun init()
    fun release()
    fun getDownload(uri: Uri?): Download?
}
