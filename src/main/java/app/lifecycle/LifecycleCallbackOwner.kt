package app.lifecycle

import app.lifecycleevents.LifecycleEventCallback

/**
 * Returning null means lifecycle changes are not forwarded.
 */
interface LifecycleCallbackOwner {
    fun getCallbacks(): LifecycleEventCallback?
}
