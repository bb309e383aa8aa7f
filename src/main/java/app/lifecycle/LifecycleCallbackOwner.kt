/*
 * Lets a class expose an optional LifecycleEventCallback; null means none.
 */
package app.lifecycle

interface LifecycleCallbackOwner {
    fun getCallbacks(): LifecycleEventCallback?
}
