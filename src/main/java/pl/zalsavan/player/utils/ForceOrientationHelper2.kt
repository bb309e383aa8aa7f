/*
 * Enables the orientation listener on each resume and disables it on each pause of the observed
 * lifecycle, so the listener must be assigned before the first of these events.
 */
package pl.zalsavan.player.utils

import android.view.OrientationEventListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ForceOrientationHelper2 : LifecycleObserver {
    companion object {

    }

    lateinit var orientationListener: OrientationEventListener

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        orientationListener.disable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        orientationListener.enable()
    }

}
