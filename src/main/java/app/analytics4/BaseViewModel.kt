/*
 * Base for screen view models, adding route arguments, a feed navigator as the callbacks and
 * helpers on top of the error-aware base.
 */
package app.analytics4

import androidx.lifecycle.SavedStateHandle
import app.errorstate.ErrorMapper
import app.errorstate.UiErrorStateAwareViewModel
import app.nav.args.ParamKey
import app.navigation.feed.RequestingFeedNavigator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** A screen's view model with its route's argument keys and the feed-request callbacks. */
abstract class BaseViewModel<ArgsType, StateHolder>(
    ioDispatcher: CoroutineDispatcher,
    mainDispatcher: CoroutineDispatcher,
    errorFactory: ErrorMapper,
) : UiErrorStateAwareViewModel<StateHolder>(ioDispatcher, mainDispatcher, errorFactory) {
    abstract val navArgs: ArgsType
    abstract val requestingFeedNavigator: RequestingFeedNavigator

    /**
     * The base class's callbacks are the subclass's own navigator.
     */
    override fun getCallbacks(): RequestingFeedNavigator = requestingFeedNavigator

    /**
     * The ParamKey is resolved only when this is called, and its key string is read from the
     * handle; the result is null when nothing is stored there.
     */
    fun <T : Any> getSavedParam(savedStateHandle: SavedStateHandle, key: () -> ParamKey<T>): T? =
        savedStateHandle[key().key]

    /**
     * Runs the block through the base's launchHandling, so its errors go to the base's error
     * handling.
     */
    fun CoroutineScope.launchWithErrorHandling(block: suspend CoroutineScope.() -> Unit) = launchHandling(block = block)
}
