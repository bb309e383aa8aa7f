/*
 * Controls an error panel with a refresh button. show makes the panel visible with an optional
 * listener, and a click runs that listener, then hides the panel. Hiding clears the listener, so
 * each show allows at most one click to reach it.
 */
package ui.swipe

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import databinding.ErrorViewBinding as ActionLayoutBinding

class ActionBinding(val binding: ActionLayoutBinding) {

    private var clickListener: View.OnClickListener? = null

    init {
        val context: Context = binding.root.context
        binding.btnRefresh.setOnClickListener { dispatchClick(this, it) }
    }

    companion object {
        fun dispatchClick(actionBinding: ActionBinding, view: View?) {
            actionBinding.clickListener?.onClick(view)
            actionBinding.hide()
        }
    }

    fun hide() {
        binding.errorLayoutContainer.visibility = GONE
        clearClickListener()
    }

    fun clearClickListener() {
        clickListener = null
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
        // A null listener hides the refresh button, leaving the panel with no action; any listener
        // makes the button visible again.
        if (listener == null) binding.btnRefresh.visibility = GONE
        else binding.btnRefresh.visibility = VISIBLE
    }

    fun show(listener: View.OnClickListener?) {
        setClickListener(listener)
        binding.errorLayoutContainer.visibility = VISIBLE
    }
}
