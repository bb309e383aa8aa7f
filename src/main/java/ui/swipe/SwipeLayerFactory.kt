/*
 * A callable factory that finds the swipe-to controls layer and binds it on each call; the !!
 * throws if the view is absent.
 */
package ui.swipe

import app.ids.ViewIds
import databinding.PlayerControlsBinding as ActionLayout
import pl.zalsavan.player.client.ui.widget.player.SwipeToPlayerView

class SwipeLayerFactory(private val swipeView: SwipeToPlayerView) : () -> ActionLayout {
    override fun invoke(): ActionLayout {
        return ActionLayout.bind(swipeView.findViewById<android.view.View>(ViewIds.tvp_player_layer_controls_swipe_to)!!)
    }
}
