package app.download

import android.content.Context
import cache.Cache
import cache.CacheDataSource
import encryption.ExoplayerEncryption
import upstream.DataSource
import upstream.FileDataSource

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
            .i(downloadCache)
            .l(cacheFactory)
            .k(null)
            .j(exoplayerEncryption.createCacheReadFactory(FileDataSource.Factory()))
    }

    override fun createDownloadDataSourceFactory(
        context: Context,
        upstream: DataSource.Factory
    ): CacheDataSource.Factory {
        val cacheFactory = createCacheDataSourceFactory(upstream)
        return CacheDataSource.Factory()
            .i(downloadCache)
            .l(cacheFactory)
            .k(exoplayerEncryption.createCacheWriteFactory(downloadCache))
            .j(exoplayerEncryption.createCacheReadFactory(FileDataSource.Factory()))
    }

    fun createCacheDataSourceFactory(upstreamFactory: DataSource.Factory?): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .i(playbackCache)
            .l(upstreamFactory)
            .k(exoplayerEncryption.createCacheWriteFactory(playbackCache))
            .j(exoplayerEncryption.createCacheReadFactory(FileDataSource.Factory()))
    }
}
