/*
 * A callable factory that looks up the player control view by ViewIds.exo_controller on each call;
 * the !! throws if the view is absent.
 */
package ui.swipe

import app.ids.ViewIds
import com.google.android.exoplayer2.ui.PlayerControlView
import pl.zalsavan.player.client.ui.widget.player.SwipeToPlayerView

class ExoControllerFactory(private val swipeView: SwipeToPlayerView) : () -> PlayerControlView {
    override fun invoke(): PlayerControlView {
        return swipeView.findViewById<PlayerControlView>(ViewIds.exo_controller)!!
    }
}
