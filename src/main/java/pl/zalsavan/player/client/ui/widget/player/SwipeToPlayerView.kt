/*
 * ExoPlayer view for swipe-style playback that adds an error layer, a styled buffering spinner,
 * subtitle handling and optional control buttons. The error and buffering views are looked up
 * during construction, so the layout that PlayerView's constructor inflates must contain both ids.
 * The controls binding is built lazily, on the first call to a button-listener setter, and each
 * setter shows or hides its own container. The subtitle helper is attached and detached along with
 * the window. setLoading decides whether the spinner shows by checking the player's state.
 */
package pl.zalsavan.player.client.ui.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import databinding.PlayerControlsBinding as ControlsBinding
import databinding.ErrorViewBinding as ErrorBinding
import app.subtitles.SubtitleViewHelper
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import tvplayer.ProgressSwipeRefreshLayout
import pl.swipeto.R.drawable as DrawableIds
import pl.swipeto.R.attr as StyleIds
import app.ids.ViewIds
import ui.swipe.ActionBinding
import ui.swipe.ExoControllerFactory
import ui.swipe.SwipeAccessibilityDelegate
import ui.swipe.SwipeLayerFactory

class SwipeToPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : PlayerView(context, attrs, StyleIds.tvp_player_swipe_to_playerview_style) {

    /**
     * Property initializers and the init block run in declaration order during construction; the
     * !! throws if the inflated layout has no error root with this id.
     */
    public val errorBinding: ErrorBinding =
        ErrorBinding.bind(this.findViewById<View>(ViewIds.error_root_swipe_to)!!)
    public val progressBar: ProgressBar = findViewById<ProgressBar>(ViewIds.exo_buffering)!!

    /**
     * Built on first access, which the listener setters trigger; the factory object serves as the
     * lazy initializer.
     */
    private val controlsBinding: ControlsBinding by lazy(SwipeLayerFactory(this))

    private val playerControlView: PlayerControlView by lazy(ExoControllerFactory(this))

    /**
     * Swaps the spinner's background and indeterminate drawable for the circular button style,
     * then installs the swipe accessibility delegate on the whole view.
     */
    init {
        progressBar.setBackground(
            AppCompatResources.getDrawable(
                context,
                DrawableIds.tvp_player_circular_btn_background
            )
        )
        progressBar.setIndeterminateDrawable(
            ProgressSwipeRefreshLayout(
                context
            )
        )
        ViewCompat.setAccessibilityDelegate(this, SwipeAccessibilityDelegate(this))
    }

    /**
     * Wraps the subtitleView inherited from PlayerView; it is created during construction but
     * attached only while the view is in a window.
     */
    internal val subtitleController: SubtitleViewHelper = SubtitleViewHelper(subtitleView)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        subtitleController.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        subtitleController.detach()
    }

    /**
     * Every button setter follows the same rule: a non-null listener makes the container visible
     * and receives its clicks, while null hides it with GONE. If the binding has no such
     * container, the safe calls do nothing. Setting null does not remove a click listener set
     * earlier on that container.
     */
    var volumeBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.volumeContainer?.visibility = View.VISIBLE
                controlsBinding.volumeContainer?.setOnClickListener(it)
            } ?: run {
                controlsBinding.volumeContainer?.visibility = View.GONE
            }
        }

    var rotateBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.rotateContainer?.visibility = View.VISIBLE
                controlsBinding.rotateContainer?.setOnClickListener(it)
            } ?: run {
                controlsBinding.rotateContainer?.visibility = View.GONE
            }
        }

    var closeBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.playerCloseContainer?.visibility = View.VISIBLE
                controlsBinding.playerCloseContainer?.setOnClickListener(it)
            } ?: run {
                controlsBinding.playerCloseContainer?.visibility = View.GONE
            }
        }

    var settingsBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                // Unlike the other containers, this one is accessed without a safe call.
                controlsBinding.settingsContainer.visibility = View.VISIBLE
                controlsBinding.settingsContainer.setOnClickListener(it)
            } ?: run {
                controlsBinding.settingsContainer.visibility = View.GONE
            }
        }

    var fullscreenBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.fullscreenContainer?.visibility = View.VISIBLE
                controlsBinding.fullscreenContainer?.setOnClickListener(it)
            } ?: run {
                controlsBinding.fullscreenContainer?.visibility = View.GONE
            }
        }

    /**
     * Shows the spinner only when there is no player or its state is 1. For example, loading=true
     * while the player is in state 3 leaves visibility unchanged, and loading=false always hides
     * it.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            val player = player
            val playbackState = player?.playbackState
            // 1 is the player's idle state
            if (player == null || (playbackState != null && playbackState == 1)) {
                progressBar.visibility = View.VISIBLE
            }
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Initialized last during construction, when errorBinding has already been set.
     */
    val errorLayer = ActionBinding(errorBinding)
}
