/*
 * Snapshots an ExoPlayer Download into plain values with value equality, then maps the snapshot to
 * the app's DownloadState model. Queued downloads map to null, so callers see nothing for them
 * until they start.
 */
package app.download

import hashing.Hash
import model.DownloadState
import model.DownloadStateType
import com.google.android.exoplayer2.offline.Download

class TestableDownloadState(
    val id: Int, val url: String, val state: Int,
    val downloadPercentage: Int, val downloadedBytes: Long
) {
    fun toDownloadState(): DownloadState? {
        if (state == STATE_QUEUED) return null
        // Any state not listed below maps to Other; in ExoPlayer numbering that covers stopped
        // (1), failed (4) and restarting (7).
        val type = when (state) {
            STATE_REMOVING -> DownloadStateType.Removing
            // ExoPlayer reports an unknown percentage as -1, which becomes 0 here; for example, -1
            // with 4096 bytes yields InProgress(0, 4096).
            STATE_DOWNLOADING -> DownloadStateType.InProgress(if (-1 == downloadPercentage) 0 else downloadPercentage, downloadedBytes)
            STATE_COMPLETED -> DownloadStateType.Completed
            else -> DownloadStateType.Other
        }
        return DownloadState(
            id,
            url,
            type
        )
    }

    constructor(download: Download) : this(
        Hash.of(download.request.id),
        download.request.uri.toString(),
        download.state,
        download.percentDownloaded.toInt(),
        download.bytesDownloaded
    )

    /**
     * Compares all five fields; hashCode mixes the same fields, so equal states hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TestableDownloadState) return false
        if (id != other.id) return false
        if (url != other.url) return false
        if (state != other.state) return false
        if (downloadPercentage != other.downloadPercentage) return false
        return if (downloadedBytes != other.downloadedBytes) false else true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + url.hashCode()
        result = 31 * result + state
        result = 31 * result + downloadPercentage
        result = 31 * result + downloadedBytes.hashCode()
        return result
    }

    override fun toString(): String {
        return "TestableDownloadState(id=$id, url=$url, state=$state, downloadPercentage=$downloadPercentage, downloadedBytes=$downloadedBytes)"
    }

    companion object {
        /**
         * These values match ExoPlayer's Download state constants of the same names.
         */
        private const val STATE_QUEUED = 0
        private const val STATE_DOWNLOADING = 2
        private const val STATE_COMPLETED = 3
        private const val STATE_REMOVING = 5
    }
}
