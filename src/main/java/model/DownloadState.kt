package model

/** A download's state as the app shows it: the item's id, its address and how far it has come. */
data class DownloadState(val id: Int, val url: String, val type: DownloadStateType)

/**
 * Removing, Completed and Other carry no data; only InProgress reports percentage and downloaded
 * bytes.
 */
sealed class DownloadStateType {
    object Removing : DownloadStateType()
    data class InProgress(val percentage: Int, val downloadedBytes: Long) : DownloadStateType()
    object Completed : DownloadStateType()
    object Other : DownloadStateType()
}
