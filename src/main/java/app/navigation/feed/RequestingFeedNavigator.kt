/*
 * Turns each requestMoveToFeed call into one run of the action passed to onRequested.
 */
package app.navigation.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.lifecycle.LifecycleEventCallback

class RequestingFeedNavigator:LifecycleEventCallback {

    /**
     * Has no replay or buffer, so a request emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<Unit>()


    override fun requestMoveToFeed(coroutineScope:CoroutineScope) {
        coroutineScope.launch {
            events.emit(Unit)
        }
    }

    /**
     * Suspends until its coroutine is cancelled.
     */
    suspend fun onRequested(action:()->Unit){
        events.collect {
            action()
        }
    }
}
