/*
 * Resolves a composition's image loader: a value provided through the wrapped local wins, else a
 * default loader built from the current context.
 */
package app.crossfade

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import app.crossfade.ImageLoader
import app.imageloading.defaultImageLoader

/** Wraps an [ImageLoader] composition local that falls back to the context's default loader. */
@JvmInline
value class ImageLoaderCompositionLocal(
  private val delegate: CompositionLocal<ImageLoader?> = staticCompositionLocalOf { null }
) {

  @NonRestartableComposable
  @Composable
  fun resolveImageLoader(): ImageLoader {
    // With nothing provided, the local yields null from its static default.
    return delegate.current ?: defaultImageLoader(LocalContext.current)
  }
}
