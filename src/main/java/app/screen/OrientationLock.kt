/*
 * Locks the hosting activity to a requested orientation and hides the system bars while a
 * composable is in composition, then shows the bars and restores the orientation when it leaves.
 * The effect saves the activity's previous requested orientation, applies the new one, enters
 * immersive mode and hands the saved value to OrientationLockRestorer. Hiding and showing the bars
 * use the insets controller on API 30 and up and legacy visibility flags below that.
 */
package app.screen

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object OrientationLock {
    @Composable
    fun lockOrientation(orientation: Int) {
        val context = LocalContext.current

        // Keyed on Unit, so a different orientation passed on a later recomposition is not applied
        // until the effect leaves and re-enters composition.
        DisposableEffect(Unit) {
            val activity = context.findActivity()
            // No activity means nothing to lock, so the no-op result has nothing to undo on
            // dispose.
            if (activity == null) {
                OrientationLockNoop()
            } else {
                // Captured before it is overwritten so that dispose can put back exactly this
                // value.
                val originalOrientation = activity.requestedOrientation

                activity.requestedOrientation = orientation
                setImmersiveMode(activity)

                OrientationLockRestorer(activity, originalOrientation)
            }
        }
    }

    /**
     * Thin wrappers that the effect and OrientationLockRestorer call to enter and leave immersive
     * mode.
     */
    fun setImmersiveMode(activity: Activity) {
        hideSystemUi(activity)
    }

    fun exitImmersiveMode(activity: Activity) {
        showSystemUi(activity)
    }

    fun hideSystemUi(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            val controller =
                ViewCompat.getWindowInsetsController(activity.window.decorView)
                    ?: return

            // A swipe from a screen edge shows the bars briefly while the app stays in immersive
            // mode.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // For lower API levels
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }


    fun showSystemUi(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            val controller =
                ViewCompat.getWindowInsetsController(activity.window.decorView)
                    ?: return

            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            // For lower API levels
            @Suppress("DEPRECATION")
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

}
