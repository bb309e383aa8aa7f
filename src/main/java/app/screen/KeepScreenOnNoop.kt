/*
 * Dispose result used when no window was found, so nothing is undone.
 */
package app.screen

import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnNoop : DisposableEffectResult {
    override fun dispose() {
        //noop
    }
}
