package app.lifecycle

import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2

/**
 * Does nothing when the owner has no callbacks registered.
 */
fun <T> T.notifyCallbacks() where T : e0_2, T : LifecycleCallbackOwner {
    val internalCallbacks = getCallbacks() ?: return
    internalCallbacks.onStateChanged(f0_2.a(this))
}
