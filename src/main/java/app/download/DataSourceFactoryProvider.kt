/*
 * Abstracts how playback and download data source factories are built over a caller-supplied
 * upstream, letting the two paths differ in cache write behaviour.
 */
package app.download

import android.content.Context
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.DataSource

interface DataSourceFactoryProvider {
    fun createPlaybackDataSourceFactory(
        context: Context,
        upstream: DataSource.Factory
    ): CacheDataSource.Factory

    fun createDownloadDataSourceFactory(context: Context, upstream: DataSource.Factory): CacheDataSource.Factory
}
