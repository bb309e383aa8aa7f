package app.lifecycle

import kotlinx.coroutines.CoroutineScope

/** Receives requests to move to the feed, launched in the given scope. */
interface LifecycleEventCallback {
    /**
     * The caller passes its own scope, so the work is cancelled along with it.
     */
    fun requestMoveToFeed(coroutineScope: CoroutineScope)
}
