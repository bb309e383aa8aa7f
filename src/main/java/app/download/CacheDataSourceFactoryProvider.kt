/*
 * Builds two-layer ExoPlayer cache data source factories. An outer layer over the download cache
 * wraps an inner layer over the playback cache, and the inner layer reaches the network upstream.
 * Encryption factories wrap disk reads in both layers. They wrap disk writes everywhere except the
 * outer playback layer.
 */
package app.download

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import encryption.ExoplayerEncryption
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource

class CacheDataSourceFactoryProvider(
    private val playbackCache: Cache,
    private val downloadCache: Cache,
    private val exoplayerEncryption: ExoplayerEncryption
) : DataSourceFactoryProvider {
    override fun createPlaybackDataSourceFactory(
        context: Context,
        upstream: DataSource.Factory
    ): CacheDataSource.Factory {
        val cacheFactory = createCacheDataSourceFactory(upstream)
        return CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(cacheFactory)
            .setCacheWriteDataSinkFactory(null)
            .setCacheReadDataSourceFactory(exoplayerEncryption.createCacheReadFactory(FileDataSource.Factory()))
    }

    override fun createDownloadDataSourceFactory(
        context: Context,
        upstream: DataSource.Factory
    ): CacheDataSource.Factory {
        val cacheFactory = createCacheDataSourceFactory(upstream)
        return CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(cacheFactory)
            .setCacheWriteDataSinkFactory(exoplayerEncryption.createCacheWriteFactory(downloadCache))
            .setCacheReadDataSourceFactory(exoplayerEncryption.createCacheReadFactory(FileDataSource.Factory()))
    }

    /**
     * Inner layer shared by both outer factories: it serves and stores playback-cache data,
     * filling misses from upstreamFactory.
     */
    fun createCacheDataSourceFactory(upstreamFactory: DataSource.Factory?): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(playbackCache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory(exoplayerEncryption.createCacheWriteFactory(playbackCache))
            .setCacheReadDataSourceFactory(exoplayerEncryption.createCacheReadFactory(FileDataSource.Factory()))
    }
}
