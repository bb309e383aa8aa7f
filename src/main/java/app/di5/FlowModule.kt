/*
 * Creates the app-wide event channels as singleton mutable flows and re-exposes some of them as
 * read-only SharedFlow or StateFlow, so holders of the read-only type can only collect. A flow
 * without replay drops a value emitted while nobody collects, while a flow with replay = 1 keeps
 * the last one. The Unit flows are told apart only by their qualifiers.
 */
package app.di5

import ga.ArticleAction
import deeplink.DeepLink as DeepLinkEvent
import app.playback3.PlaybackState2
import app.continuewatching3.ContinueWatchingItem
import app.ui.filter2.FilterState
import ui.item.UiItem
import gallery.open.GalleryOpenAction
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

@Module
@InstallIn(SingletonComponent::class)
object FlowModule {

  /**
   * As a StateFlow it always holds a value, starting at FilterState.Unset, and skips any new value
   * equal to the current one.
   */
  @Provides @Singleton
  fun trackingFlow() = MutableStateFlow<FilterState>(FilterState.Unset)

  @Provides @Singleton
  fun consentFlow() = MutableSharedFlow<Boolean>(replay = 1)

  @Provides @Singleton @ShowContactPopup
  fun playerFlow() = MutableSharedFlow<Unit>()

  @Provides @Singleton
  fun languageFlow() = MutableSharedFlow<ArticleAction>(replay = 1)

  @Provides @Singleton
  fun countFlow() = MutableSharedFlow<Int>()

  /**
   * With replay = 1 the last signal is kept, so every later collector, such as a recreated screen,
   * receives it again.
   */
  @Provides @Singleton @AccountDeleted
  fun sessionFlow() = MutableSharedFlow<Unit>(replay = 1)

  @Provides @Singleton
  fun bannerFlow() = MutableSharedFlow<PlaybackState2>(replay = 1)

  @Provides @Singleton @ProfileIconUpdate
  fun startupFlow() = MutableSharedFlow<Unit>(replay = 1)

  @Provides @Singleton
  fun adFlow() = MutableStateFlow<GalleryOpenAction>(GalleryOpenAction.ClosedRequest)

  @Provides @Singleton
  fun contentFlow() = MutableSharedFlow<ContinueWatchingItem>()

  @Provides @Singleton
  fun subscriptionFlow() = MutableSharedFlow<DeepLinkEvent>()

  @Provides @Singleton @ShowContact
  fun pageFlow() = MutableSharedFlow<Unit>()

  @Provides @Singleton
  fun featureFlagFlow() = MutableStateFlow<UiItem>(UiItem.NoneItem)

  @Provides @Singleton @EditorsChanged
  fun settingsFlow() = MutableSharedFlow<Unit>()

  /**
   * Returns the same singleton under its read-only type; Boolean is final, so no wildcard is
   * needed here.
   */
  @Provides fun consent(flow: MutableSharedFlow<Boolean>): SharedFlow<Boolean> = flow

  @Provides fun audioCommands(flow: MutableSharedFlow<ArticleAction>): SharedFlow<@JvmWildcard ArticleAction> = flow

  @Provides fun playerCommands(flow: MutableSharedFlow<PlaybackState2>): SharedFlow<@JvmWildcard PlaybackState2> = flow

  @Provides fun deepLinks(flow: MutableSharedFlow<DeepLinkEvent>): SharedFlow<@JvmWildcard DeepLinkEvent> = flow

  @Provides fun pushFilter(flow: MutableStateFlow<FilterState>): StateFlow<@JvmWildcard FilterState> = flow

  /**
   * The qualifier is needed on the parameter too, or Dagger would look for an unqualified
   * MutableSharedFlow<Unit>.
   */
  @Provides @ShowContactPopup fun contactPopup(@ShowContactPopup flow: MutableSharedFlow<Unit>): SharedFlow<Unit> = flow

  @Provides @ProfileIconUpdate fun profileIcon(@ProfileIconUpdate flow: MutableSharedFlow<Unit>): SharedFlow<Unit> = flow

  @Provides @IoDispatcher fun io(): CoroutineDispatcher = Dispatchers.IO

  @Provides @MainDispatcher fun main(): CoroutineDispatcher = Dispatchers.Main
}
