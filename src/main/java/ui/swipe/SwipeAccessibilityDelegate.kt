/*
 * Makes the swipe player view show its controls when accessibility services reach it. Focus on the
 * host shows them only if a player is attached, while selection, click or focus events from
 * children show them unconditionally. Both overrides then call super, so events are still
 * dispatched normally.
 */
package ui.swipe

import androidx.core.view.AccessibilityDelegateCompat
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import pl.zalsavan.player.client.ui.widget.player.SwipeToPlayerView

class SwipeAccessibilityDelegate(private val swipeView: SwipeToPlayerView) : AccessibilityDelegateCompat() {

    override fun sendAccessibilityEventUnchecked(host: View, eventType: AccessibilityEvent) {
        if (eventType.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && swipeView.player != null) swipeView.showController()

        super.sendAccessibilityEventUnchecked(host, eventType)
    }

    override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        when (event.eventType) {
            AccessibilityEvent.TYPE_VIEW_SELECTED, AccessibilityEvent.TYPE_VIEW_CLICKED, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                swipeView.showController()
            }

            else -> {}
        }

        return super.onRequestSendAccessibilityEvent(host, child, event)
    }

}
