/*
 * Analytics listener with no overrides, so every callback keeps its default.
 */
package co.dalmelor.tvpteen.android.ui.details.video.view.tvpPlayer

import com.google.android.exoplayer2.analytics.AnalyticsListener

class ExoPlayerEventListener : AnalyticsListener {
}
