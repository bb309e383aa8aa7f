/*
 * Forwards a move-to-feed request with the owner's lifecycleScope to its callbacks, doing nothing
 * when getCallbacks returns null.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

fun <T> T.notifyCallbacks() where T : LifecycleOwner, T : LifecycleCallbackOwner {
    val internalCallbacks = getCallbacks() ?: return
    internalCallbacks.requestMoveToFeed(lifecycleScope)
}
