/*
 * Starts the app's DownloadService as Android would, under TvpTeenApplication, and downloads one
 * audio file from the backend. ExoPlayer's DownloadService.sendAddDownload queues the start
 * intent. Robolectric records it instead of running it, so the service is built from that intent
 * and started by hand. The test then polls the download index until the download completes, and
 * checks the hashed id, the mapped state, the parallel download limit and the bytes written to the
 * cache.
 */
package app.download

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.dalmelor.tvpteen.android.TvpTeenApplication
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import core.Backend
import hashing.Hash
import model.DownloadStateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** DownloadService as Android starts it, under the app's own start (TvpTeenApplication), in a sandbox of its own. */
@Config(instrumentedPackages = ["app.download"])
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @Test
    fun anAddedDownloadCompletesIntoTheAppsCache() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is TvpTeenApplication)
        // the device is online: its network is validated (Robolectric's network reports no capabilities)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        // The file comes from the same backend the rest of the app uses.
        val url = "${Backend.baseUrl}/media/audio/1002.mp3"
        // foreground is false. The request id "1002" is the key later used to look the download up
        // in the index.
        com.google.android.exoplayer2.offline.DownloadService.sendAddDownload(
            app, DownloadService::class.java, DownloadRequest.Builder("1002", Uri.parse(url)).build(), false)
        // The service is built from the intent sendAddDownload produced and is started with flags
        // 0 and start id 1.
        val service = Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()

        var download: Download? = null
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds, running the main looper each pass. On timeout the message
        // shows the last state, which is null before the download is indexed.
        while (download?.state != Download.STATE_COMPLETED) {
            check(System.currentTimeMillis() < end) { "download state ${download?.state}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            download = service.downloadManager.downloadIndex.getDownload("1002")
        }
        val state = TestableDownloadState(download)
        // The state exposes the hash of the request id, not the raw "1002".
        assertEquals(Hash.of("1002"), state.id)
        assertEquals(DownloadStateType.Completed, state.toDownloadState()!!.type)
        // The service's download manager runs up to 6 downloads at once.
        assertEquals(6, service.downloadManager.maxParallelDownloads)
        // the file's bytes are in the cache
        assertTrue(download.bytesDownloaded > 0 && download.bytesDownloaded == download.contentLength)
        // The downloaded bytes must equal the total size of the .exo files under
        // cacheDir/downloads.
        assertEquals(download.bytesDownloaded, File(app.cacheDir, "downloads").walk().filter { it.name.endsWith(".exo") }.sumOf { it.length() })
    }
}
