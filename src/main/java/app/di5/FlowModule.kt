package app.di5

import ga.ArticleAction
import app.deeplink.DeepLinkEvent
import app.playback3.PlaybackState2
import app.continuewatching3.ContinueWatchingItem
import app.ui.filter2.FilterState
import ui.item.UiItem
import gallery.open.GalleryOpenAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object FlowModule {

  /**
   * State flows need an initial value and replay only the latest, so collectors first see Unset.
   */
  fun trackingFlow() = MutableStateFlow<FilterState>(FilterState.Unset)

  /**
   * Replay of one lets a late collector receive the last consent value.
   */
  fun consentFlow() = MutableSharedFlow<Boolean>(replay = 1)

  /**
   * With no replay and no buffer, emit suspends until collectors take the value, and nothing is
   * kept when none are subscribed.
   */
  fun playerFlow() = MutableSharedFlow<Unit>()

  fun languageFlow() = MutableSharedFlow<ArticleAction>(replay = 1)

  fun countFlow() = MutableSharedFlow<Int>()

  fun sessionFlow() = MutableSharedFlow<Unit>(replay = 1)

  fun bannerFlow() = MutableSharedFlow<PlaybackState2>(replay = 1)

  fun startupFlow() = MutableSharedFlow<Unit>(replay = 1)

  /**
   * Starts as ClosedRequest, and equal consecutive values are not re-delivered.
   */
  fun adFlow() = MutableStateFlow<GalleryOpenAction>(GalleryOpenAction.ClosedRequest)

  fun contentFlow() = MutableSharedFlow<ContinueWatchingItem>()

  fun subscriptionFlow() = MutableSharedFlow<DeepLinkEvent>()

  fun pageFlow() = MutableSharedFlow<Unit>()

  /**
   * Starts as NoneItem until a real item is set.
   */
  fun featureFlagFlow() = MutableStateFlow<UiItem>(UiItem.NoneItem)

  fun settingsFlow() = MutableSharedFlow<Unit>()
}
