/*
 * Dispose result for when no activity was found, so there is nothing to restore.
 */
package app.screen

import androidx.compose.runtime.DisposableEffectResult

class OrientationLockNoop : DisposableEffectResult {
    override fun dispose() {
        // noop
    }
}
