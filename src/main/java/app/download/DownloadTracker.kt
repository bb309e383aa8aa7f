/*
 * Wraps download lookup by Uri between init and release; getDownload returns null when no download
 * matches.
 */
package app.download

import android.net.Uri
import com.google.android.exoplayer2.offline.Download

interface DownloadTracker {
    fun init()
    fun release()
    fun getDownload(uri: Uri?): Download?
}
