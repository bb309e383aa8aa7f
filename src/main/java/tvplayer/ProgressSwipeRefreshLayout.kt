/*
 * Sets up a circular progress drawable with a white color scheme and a stroke width read from a
 * dimension resource.
 */
package tvplayer

import android.content.Context
import android.graphics.Color
import pl.swipeto.R

internal class ProgressSwipeRefreshLayout(context: Context) : androidx.swiperefreshlayout.widget.CircularProgressDrawable(context) {

    init {
        setColorSchemeColors(Color.WHITE)

        // getDimension gives the value in pixels for the current display metrics.
        setStrokeWidth(context.resources.getDimension(R.dimen.tvp_player_progress_width))
    }
}
