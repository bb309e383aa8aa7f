/*
 * No-op handler: accepts a possibly null service handle and does nothing with it.
 */
package app.download

object EmptyDownloadHandler {
    fun handleService(service: DownloadServiceHandle?) {}
}
