/*
 * Builds the singleton media objects. These are a stream SDK Player set up from three string
 * resources, and the PlatformDependencies bundle of event and agreement handlers that wraps that
 * Player. They also include the ArmadilloPlayer with its playback notification, the AudioPlayer
 * built on it, and a download manager whose files live in a cache under the app's cache directory.
 */
package app.di5

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import android.content.Context
import app.playback.notification.PlaybackNotificationFactory
import analytics.EventLogger
import analytics.UserPropertyLogger
import app.audience2.AudienceEventSender
import app.platform.PlatformDependencies
import app.player.analytics.PlayerEventForwarder
import app.tracking.ClientAuthenticator
import app.tracking.ConsentFormTracker
import app.tracking.ConsentParser
import app.tracking.EventTracker
import app.tracking.UuidRegenerator
import com.gemius.sdk.stream.Player
import com.gemius.sdk.stream.PlayerData
import pl.swipeto.R
import android.media.AudioManager
import app.resources2.AudioItemHolder
import app.resources2.AudioPlayer
import com.scribd.armadillo.ArmadilloPlayer
import volume.VolumeController
import app.download.DefaultDatabaseProviderSource
import app.download.DefaultDownloadManagerFactory
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

@Module
@InstallIn(SingletonComponent::class)
object PlayerModule {

  @Provides @Singleton
  fun createPlayer(@ApplicationContext context: Context) = Player(
    context.getString(R.string.gemius_stream_player_name),
    context.getString(R.string.gemius_hit_collector_host),
    context.getString(R.string.gemius_stream_script_identifier),
    PlayerData()
  ).apply {
    // The Player gets the application context before Dagger hands it out, so no consumer sees it
    // without one and no activity is kept alive by it.
    this.setContext(context)
  }

  /**
   * Dagger builds the Player first because it is a parameter here. EventLogger, UserPropertyLogger
   * and EventTracker are passed as objects, and the other handlers are created once, since the
   * bundle is a singleton.
   */
  @Provides @Singleton
  fun createTracker(
    @ApplicationContext context: Context,
    player: Player,
  ) = PlatformDependencies(
    googleAnalyticsEventHandler = EventLogger,
    googleAnalyticsUserPropertiesHandler = UserPropertyLogger,
    ixleraAnalyticsEventHandler = EventTracker,
    ixleraCmpAgreementsHandler = ConsentFormTracker(),
    ixleraResetUuidHandler = UuidRegenerator(),
    platformAnalyticsOAuthLoginUseCase = ClientAuthenticator(),
    cmpAgreementsDecoder = ConsentParser(),
    audienceMonitoringSceneEventHandler = AudienceEventSender(context),
    audienceMonitoringStreamEventHandler = PlayerEventForwarder(player),
  )

  // Audio player
  @Provides @Singleton
  fun armadilloPlayer(@ApplicationContext context: Context) = ArmadilloPlayer(
    context, PlaybackNotificationFactory.createNotificationBuilder(context, MainIntentFactory.createMainIntent(context)))

  @Provides @Singleton
  fun audioItemHolder() = AudioItemHolder()

  @Provides @Singleton
  fun audioPlayer(holder: AudioItemHolder, player: ArmadilloPlayer) = AudioPlayer(holder, player)

  // Downloads (DownloadService): ExoPlayer's download manager, keeping what it downloads in the app's cache
  @Provides @Singleton
  fun downloadManager(@ApplicationContext context: Context): DownloadManager {
    val databaseProvider = DefaultDatabaseProviderSource(context).getDatabaseProvider()
    // NoOpCacheEvictor never evicts, so content stays until deleted, though the system may clear
    // the cache directory when storage runs low. SimpleCache allows only one instance per folder
    // at a time, which the singleton scope keeps.
    val cache = SimpleCache(File(context.cacheDir, "downloads"), NoOpCacheEvictor(), databaseProvider)
    // Reads are served from the cache and fall back to DefaultDataSource.
    val dataSource = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
    // Runnable::run makes the downloader run each task directly on the thread that submits it,
    // with no separate pool.
    return DefaultDownloadManagerFactory(DefaultDownloaderFactory(dataSource, Runnable::run)).createDownloadManager(context, databaseProvider)
  }

  /**
   * Unscoped, so each injection gets a new VolumeController over the system AudioManager.
   */
  @Provides
  fun volumeController(@ApplicationContext context: Context) =
    VolumeController(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
}
