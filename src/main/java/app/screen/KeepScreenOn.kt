/*
 * Keeps the display awake while the calling composable stays in composition by setting the window
 * flag once on entry.
 */
package app.screen

import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

object KeepScreenOn {
    @Composable
    fun keepScreenOn() {
        val ctx = LocalContext.current

        DisposableEffect(Unit) {
            val activity = ctx.findActivity()
            // With no hosting activity there is no window to flag, so a no-op result is returned
            // instead.
            val window = activity?.window ?: return@DisposableEffect KeepScreenOnNoop()
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            KeepScreenOnRestorer(window)
        }
    }
}
