package app.download

import android.content.Context
import cache.CacheDataSource
import upstream.DataSource

interface DataSourceFactoryProvider {
    fun createPlaybackDataSourceFactory(
        context: Context,
        upstream: DataSource.Factory
    ): CacheDataSource.Factory

    fun createDownloadDataSourceFactory(context: Context, upstream: DataSource.Factory): CacheDataSource.Factory
}
