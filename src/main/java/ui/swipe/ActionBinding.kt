package ui.swipe

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import databinding.ActionLayoutBinding

class ActionBinding(val binding: ActionLayoutBinding) {

    private var clickListener: View.OnClickListener? = null

    init {
        val context: Context = binding.root.context
        // Every button click goes through dispatchClick, which also hides the container
        // afterwards.
        binding.actionButton.setOnClickListener { dispatchClick(this, it) }
    }

    companion object {
        /**
         * The listener runs before hide(), because hide() clears the listener.
         */
        fun dispatchClick(actionBinding: ActionBinding, view: View?) {
            actionBinding.clickListener?.onClick(view)
            actionBinding.hide()
        }
    }

    fun hide() {
        binding.container.visibility = GONE
        clearClickListener()
    }

    fun clearClickListener() {
        clickListener = null
    }

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
        // A null listener hides the button, so no button is shown without a click action.
        if (listener == null) binding.actionButton.visibility = GONE
        else binding.actionButton.visibility = VISIBLE
    }

    fun show(listener: View.OnClickListener?) {
        setClickListener(listener)
        binding.container.visibility = VISIBLE
    }
}
