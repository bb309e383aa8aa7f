package encryption

import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache

/** Wraps the cache's reading and writing, so what the cache keeps can be stored encrypted. */
interface ExoplayerEncryption {
    fun createCacheReadFactory(upstream: DataSource.Factory): DataSource.Factory

    /**
     * May return null; ExoPlayer's CacheDataSource then reads from the cache without writing to
     * it.
     */
    fun createCacheWriteFactory(cache: Cache): DataSink.Factory?
}
