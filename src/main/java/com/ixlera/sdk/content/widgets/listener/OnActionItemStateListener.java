package com.ixlera.sdk.content.widgets.listener;

import android.view.View;

import com.ixlera.sdk.content.model.BaseModel;

/**
 * The app's side of an item button: whether the item starts selected, and what a click does.
 */
public interface OnActionItemStateListener {

    /**
     * Gives the button's starting selected state for this model.
     */
    boolean onStateCheck(BaseModel model);

    /**
     * Gets the model, its selected state and the clicked view.
     */
    void onReceiveClickAction(BaseModel model, boolean selected, View view);
}
