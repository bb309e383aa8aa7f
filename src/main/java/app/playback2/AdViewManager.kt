package app.playback2

import android.content.Context
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.AdViewProvider

/** Keeps the view group ad UI is shown in (the player view's ad overlay). */
interface AdViewManager : AdViewProvider {
    /**
     * Pass null when the player view goes away; getAdViewGroup then returns null until a view
     * group is set again.
     */
    fun setAdViewGroup(viewGroup: ViewGroup?)
    fun clear()
}

class DefaultAdViewManager(private val context: Context) : AdViewManager {
    private var adViewGroup: ViewGroup? = null

    override fun getAdViewGroup(): ViewGroup? = adViewGroup

    override fun setAdViewGroup(viewGroup: ViewGroup?) {
        adViewGroup = viewGroup
    }

    override fun clear() {
        adViewGroup = null
    }
}
