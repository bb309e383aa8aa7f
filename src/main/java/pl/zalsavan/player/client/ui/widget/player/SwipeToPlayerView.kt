package pl.zalsavan.player.client.ui.widget.player

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import bindings.ControlsBinding
import bindings.ErrorBinding
import app.subtitles.SubtitleViewHelper
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import tvplayer.ProgressSwipeRefreshLayout
import resources.DrawableIds
import resources.StyleIds
import app.ids.ViewIds
import ui.swipe.ActionBinding
import ui.swipe.ExoControllerFactory
import ui.swipe.SwipeAccessibilityDelegate
import ui.swipe.SwipeLayerFactory

class SwipeToPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : PlayerView(context, attrs, StyleIds.tvp_player_swipe_to_playerview_style) {

    public val errorBinding: ErrorBinding =
        ErrorBinding.bind(this.findViewById(ViewIds.error_root_swipe_to))
    public val progressBar: ProgressBar = findViewById(ViewIds.exo_buffering)

    /**
     * Built on first use, so the controls layout is not touched until a button listener is
     * assigned.
     */
    private val controlsBinding: ControlsBinding by lazy(SwipeLayerFactory(this))

    private val playerControlView: PlayerControlView by lazy(ExoControllerFactory(this))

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
        // Installs the swipe accessibility delegate on this view through b0_2.p0.
        ViewCompat.setAccessibilityDelegate(this, SwipeAccessibilityDelegate(this))
    }

    /**
     * Uses subtitleView from the base class when it is built. It only starts following the window
     * once attached.
     */
    public val subtitleController: SubtitleViewHelper = SubtitleViewHelper(subtitleView)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Subtitle handling runs only while the view is attached, which pairs attach here with
        // detach below.
        subtitleController.attach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        subtitleController.detach()
    }

    /**
     * A non-null listener shows the volume control and wires it up. Null hides it with GONE. A
     * missing container is skipped silently.
     */
    var volumeBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.playerVolumeContainer?.visibility = View.VISIBLE
                controlsBinding.playerVolumeContainer?.setOnClickListener(it)
            } ?: run {
                controlsBinding.playerVolumeContainer?.visibility = View.GONE
            }
        }

    var rotateBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.playerRotateContainer?.visibility = View.VISIBLE
                controlsBinding.playerRotateContainer?.setOnClickListener(it)
            } ?: run {
                controlsBinding.playerRotateContainer?.visibility = View.GONE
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

    /**
     * Unlike the other buttons, the settings container is not nullable, so this binding must
     * always contain it.
     */
    var settingsBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.playerSettingsContainer.visibility = View.VISIBLE
                controlsBinding.playerSettingsContainer.setOnClickListener(it)
            } ?: run {
                controlsBinding.playerSettingsContainer.visibility = View.GONE
            }
        }

    var fullscreenBtnClickListener: View.OnClickListener? = null
        set(listener) {
            field = listener
            listener?.let {
                controlsBinding.playerFullscreenContainer?.visibility = View.VISIBLE
                controlsBinding.playerFullscreenContainer?.setOnClickListener(it)
            } ?: run {
                controlsBinding.playerFullscreenContainer?.visibility = View.GONE
            }
        }

    /**
     * Turning loading on shows the spinner only when there is no player or the player is idle.
     * Turning it off always hides it.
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

    val errorLayer = ActionBinding(errorBinding)
}
