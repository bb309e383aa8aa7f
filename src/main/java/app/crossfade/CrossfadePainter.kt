package app.crossfade

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.painter.Painter
import app.scale.computeScale
import coil.size.Scale
import kotlin.math.max

/**
 * A [Painter] that draws a crossfade between two painters. This transition happens only once,
 * starting from the first draw.
 */
internal class CrossfadePainter(
        /* The painter to transition from. Can be null to indicate a transition from nothing. */
        private var start: Painter?,
        /* The painter to transition to. Can be null to indicate a transition to nothing. */
        private val end: Painter?,
        /* How the painters are scaled to fit the drawing area. */
        private val scale: Scale,
        /* The duration of the transition animation in milliseconds. */
        private val durationMillis: Int,
        /* If true, fade the start painter out while the end painter fades in. */
        private val reverse: Boolean,
) : Painter() {

  /* Whether this transition has completed. */
  private var done = false

  /* The start time of the transition animation in milliseconds. */
  private var startTimeMillis = -1L

  /** Bookkeeping fields. */
  private var frameCount by mutableStateOf(0)
  private var alpha by mutableStateOf(1f)
  private var colorFilter by mutableStateOf<ColorFilter?>(null)

  /**
   * Returning true makes Compose leave alpha to this painter, so the stored value scales both
   * layers.
   */
  override fun applyAlpha(alpha: Float): Boolean {
    this.alpha = alpha
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    this.colorFilter = colorFilter
    return true
  }

  override val intrinsicSize: Size get() = calculateIntrinsicSize()

  override fun DrawScope.onDraw() {
    // Short circuit if we're already done.
    if (done) {
      // Only the end painter remains once finished; start was released on the final frame.
      drawPainter(end, alpha)
      return
    }

    // Record the start time on the first draw.
    val uptimeMillis = SystemClock.uptimeMillis()
    // -1 marks "not started", so timing counts from the first draw rather than construction.
    if (startTimeMillis == -1L) {
      startTimeMillis = uptimeMillis
    }

    // Calculate the percentage complete.
    val percent = ((uptimeMillis - startTimeMillis).toFloat() / durationMillis).coerceIn(0f, 1f)

    // Draw the transition.
    done = percent >= 1f
    // With 300 ms duration and 150 ms elapsed, percent is 0.5; at alpha 1 end draws at 0.5.
    val endAlpha = percent * alpha
    // In reverse the two alphas always sum to alpha (0.5 + 0.5); otherwise start stays fully
    // opaque underneath.
    val startAlpha = if (reverse) this@CrossfadePainter.alpha - endAlpha else this@CrossfadePainter.alpha
    drawPainter(start, startAlpha)
    drawPainter(end, endAlpha)
    // Dropping start also makes intrinsicSize depend on end alone.
    if (done) {
      // If we're done cleanup.
      start = null
    } else {
      // If it's not done keep the animation going.
      frameCount++
    }
  }

  private fun resolveSize(srcSize: Size, dstSize: Size): Size {
    // With an unspecified or empty source or destination, the painter simply fills the
    // destination.
    if (srcSize == Size.Unspecified || srcSize.isEmpty() || dstSize == Size.Unspecified || dstSize.isEmpty()) {
      return dstSize
    }
    val scale = computeScale(srcSize.width, srcSize.height, dstSize.width, dstSize.height, this.scale)
    return Size(srcSize.width * scale, srcSize.height * scale)
  }

  /** Return the max of the start and end intrinsic sizes. */
  private fun calculateIntrinsicSize(): Size {
    val startSize = start?.intrinsicSize ?: Size.Zero
    val endSize = end?.intrinsicSize ?: Size.Zero
    // A null painter counts as zero size, but any unspecified size makes the result unspecified.
    return if (startSize != Size.Unspecified && endSize != Size.Unspecified) {
      Size(max(startSize.width, endSize.width), max(startSize.height, endSize.height))
    } else {
      Size.Unspecified
    }
  }

  private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
    // Null painters and fully transparent layers are skipped.
    if (painter == null || alpha <= 0f) return
    val srcSize = resolveSize(painter.intrinsicSize, size)
    if (size == Size.Unspecified || size.isEmpty()) {
      with(painter) { draw(srcSize, alpha, colorFilter) }
    } else {
      // Center the scaled painter in the drawing area.
      val l = (size.width - srcSize.width) / 2
      // Area 200x100 with source 100x100 gives l = 50, t = 0; a larger source gives negative
      // insets, overflowing evenly.
      val t = (size.height - srcSize.height) / 2
      inset(l, t, l, t) {
        with(painter) { draw(srcSize, alpha, colorFilter) }
      }
    }
  }
}
