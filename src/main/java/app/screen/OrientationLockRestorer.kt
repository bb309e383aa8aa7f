/*
 * On disposal shows the system bars again, then sets back the orientation the activity requested
 * before the lock.
 */
package app.screen

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

class OrientationLockRestorer(private val activity: Activity, private val orientation: Int) :
    DisposableEffectResult {
    override fun dispose() {
        OrientationLock.exitImmersiveMode(activity)
        activity.requestedOrientation = orientation
    }
}
