package tvplayer

import android.content.Context
import android.graphics.Color
import app.ids.R

/**
 * Styling is set once at construction; later changes by callers override it.
 */
internal class ProgressSwipeRefreshLayout(context: Context) : androidx.swiperefreshlayout.widget.a_2(context) {

    init {
        // Colour is white, read from the platform constant.
        d(Color.WHITE)

        // The size comes from a dimension resource, so it scales with screen density.
        f(context.resources.getDimension(R.dimen.tvp_player_progress_width))
    }
}
