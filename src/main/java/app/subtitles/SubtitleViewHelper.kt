/*
 * Keeps a SubtitleView's styling in step with the system caption settings. attach registers a
 * listener with CaptioningManager and applies the settings at once. Enabling captions, changing
 * the font scale or changing the user style reapplies them, while a locale change is only logged.
 * With captions enabled, the view uses the user's style and text size and ignores embedded styles;
 * otherwise it uses the default style and honours embedded styles and sizes. detach unregisters
 * the listener, and each attach should be matched by one detach.
 */
package app.subtitles

import android.content.Context
import android.util.Log
import android.view.accessibility.CaptioningManager
import android.view.accessibility.CaptioningManager.CaptionStyle
import android.view.accessibility.CaptioningManager.CaptioningChangeListener
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import java.util.Locale

/**
 * Title: SubtitleViewHelper
 * Description: Helper class that lets observe changes in accessibility settings
 * and updates the SubtitleView accordingly.
 **/

internal class SubtitleViewHelper(
  val subtitleView: SubtitleView?,
) {
  private val context: Context? = subtitleView?.context
  /**
   * A null view gives a null context and manager, so every call becomes a no-op apart from
   * logging.
   */
  private val captioningManager: CaptioningManager? = context?.let { ContextCompat.getSystemService(it, CaptioningManager::class.java) }
  private val captioningListener =
    object : CaptioningChangeListener() {
      override fun onEnabledChanged(enabled: Boolean) {
        super.onEnabledChanged(enabled)
        Log.d(TAG, "onEnabledChanged")
        setup()
      }

      override fun onFontScaleChanged(fontScale: Float) {
        super.onFontScaleChanged(fontScale)
        Log.d(TAG, "onFontScaleChanged")
        setup()
      }

      override fun onLocaleChanged(locale: Locale?) {
        super.onLocaleChanged(locale)
        Log.d(TAG, "onLocaleChanged")
      }

      override fun onUserStyleChanged(userStyle: CaptionStyle) {
        super.onUserStyleChanged(userStyle)
        Log.d(TAG, "onUserStyleChanged")
        setup()
      }
    }

  fun attach() {
    Log.d(TAG, "onAttachToWindow")
    captioningManager?.addCaptioningChangeListener(captioningListener)
    setup()
  }

  fun detach() {
    Log.d(TAG, "onDetachFromWindow")
    captioningManager?.removeCaptioningChangeListener(captioningListener)
  }

  private fun setup() {
    Log.d(TAG, "setupSubtitleView")
    subtitleView?.apply {
      if (captioningManager?.isEnabled == true) {
        // With embedded styles off, the embedded font-size flag has no effect, so it is left
        // untouched on this branch.
        setApplyEmbeddedStyles(false)
        setUserDefaultStyle()
        setUserDefaultTextSize()
      } else {
        setStyle(CaptionStyleCompat.DEFAULT)
        setApplyEmbeddedStyles(true)
        setApplyEmbeddedFontSizes(true)
      }
    }
  }

  companion object {
    private const val TAG = "SubtitleViewHelper"
  }
}
