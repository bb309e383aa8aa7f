package app.download

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import hashing.Hash
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A download request reaches ExoPlayer's download manager as the app's factory makes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerFactoryTest {
    @Test
    fun requestIsKeptByTheManagerTheFactoryMakes() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val databaseProvider = DefaultDatabaseProviderSource(context).getDatabaseProvider()
        val cache = SimpleCache(File(context.cacheDir, "downloads"), NoOpCacheEvictor(), databaseProvider)
        val downloaderFactory = DefaultDownloaderFactory(
            CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DefaultDataSource.Factory(context)),
            Runnable::run
        )
        val manager = DefaultDownloadManagerFactory(downloaderFactory).createDownloadManager(context, databaseProvider)
        manager.pauseDownloads()
        val url = "http://127.0.0.1:8089/media/audio-7.mp3"
        manager.addDownload(DownloadRequest.Builder("audio-7", Uri.parse(url)).build())

        var download: Download? = null
        repeat(100) {
            if (download == null) {
                shadowOf(Looper.getMainLooper()).idle()
                download = manager.downloadIndex.getDownload("audio-7") ?: run { Thread.sleep(20); null }
            }
        }
        val state = TestableDownloadState(download!!)
        assertEquals(6, manager.maxParallelDownloads)
        assertEquals(Hash.of("audio-7"), state.id)
        assertEquals(url, state.url)
        assertEquals(Download.STATE_QUEUED, state.state)
        manager.release()
        cache.release()
    }
}
