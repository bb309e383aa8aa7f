/*
 * Holds the setup for an image button on widget items: a default and a selected drawable, margins
 * scaled to pixels by the screen density, and a listener for state checks and clicks. isSelectable
 * decides whether the button can toggle, and RecommendationItem.bindAction passes that result to
 * ItemActionState.
 */
package com.ixlera.sdk.content.widgets.action;

import android.graphics.drawable.Drawable;

import com.ixlera.sdk.content.widgets.listener.OnActionItemStateListener;
import com.ixlera.sdk.core.Ixlera;

public class ImageButtonCustomAction extends BaseCustomAction {
    public OnActionItemStateListener listener;
    public Drawable selectedStateDrawable;
    public Drawable defaultStateDrawable;
    public int marginTop = 0;
    public int marginBottom = 0;
    public int marginLeft = 0;
    public int marginRight = 0;
    /**
     * The density is read once, when the object is built, so Ixlera must already have an
     * application context by then.
     */
    private float density = Ixlera.getApplicationContext().getResources().getDisplayMetrics().density;
    public ImageButtonCustomAction(){}

    /**
     * Selectable only when both drawables are set; a default drawable alone, or a missing default,
     * gives false.
     */
    public boolean isSelectable() {
        if (selectedStateDrawable == null && defaultStateDrawable != null) {
            return false;
        } else return selectedStateDrawable != null && defaultStateDrawable != null;
    }


    /**
     * Arguments go left, right, top, bottom. Each is multiplied by the density and truncated, so 8
     * at density 2.75 becomes 22. A second call overwrites the earlier values.
     */
    public void setImageButtonCustomActionMargins(int marginLeft, int marginRight, int marginTop, int marginBottom) {
        this.marginLeft = (int)(marginLeft*density);
        this.marginRight = (int)(marginRight*density);
        this.marginTop = (int)(marginTop*density);
        this.marginBottom = (int)(marginBottom*density);
    }

    public void setOnItemActionListener(OnActionItemStateListener listener) {
        this.listener = listener;
    }

    /**
     * The default drawable comes first and the selected one second.
     */
    public void setStateDrawables(Drawable defaultState, Drawable selectedState) {
        this.selectedStateDrawable = selectedState;
        this.defaultStateDrawable = defaultState;
    }
}
