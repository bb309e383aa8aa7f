/*
 * Remembers one crossfade painter per key so recomposition reuses its running animation.
 */
package app.crossfade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import coil.size.Scale

@Composable
fun rememberCrossfadePainter(
        key: Any,
        previous: Painter?,
        current: Painter?,
        scale: Scale,
        durationMillis: Int,
        reverse: Boolean,
): Painter {
  // Arguments changed under an unchanged key are ignored until the key changes.
  return remember(key) {
    CrossfadePainter(previous, current, scale, durationMillis, reverse)
  }
}
