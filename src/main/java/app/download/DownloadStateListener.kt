/*
 * Callback interface notified, with no details, whenever a download's state changes.
 */
package app.download

interface DownloadStateListener {
    fun onStateChanged()
}
