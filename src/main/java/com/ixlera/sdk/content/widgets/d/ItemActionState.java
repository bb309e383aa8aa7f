/*
 * Tracks the selected state of one item's button. updateState sets whether selection is enabled
 * and asks the action's listener for the starting state. While selection is disabled, updateState
 * and setSelected both keep selected false.
 */
package com.ixlera.sdk.content.widgets.d;

import com.ixlera.sdk.content.widgets.action.ImageButtonCustomAction;
import com.ixlera.sdk.content.widgets.listener.OnActionItemStateListener;

public class ItemActionState {
    private boolean enabled;
    public ImageButtonCustomAction action;
    public boolean selected;

    public ItemActionState(ImageButtonCustomAction action) {
        this.action = action;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected){
        if (enabled) {
            this.selected = selected;
        }else this.selected = false;
    }

    public void updateState(WidgetItem widgetItem, boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            OnActionItemStateListener listener = action.listener;
            // Without a listener, selected keeps the value it had.
            if (listener != null)selected = listener.onStateCheck(widgetItem.getModel());
        }else selected = false;
    }
    /**
     * The name follows the flag passed in, not the stored state.
     */
    public String getActionName(boolean selected) {
        if (selected){
            return "product.like";
        } else {
            return "product.dislike";
        }
    }
}
