/*
 * Base for widget items. Subclasses supply click handling, the model and the view type. bindAction
 * does nothing unless it is overridden, and itemState stays null.
 */
package com.ixlera.sdk.content.widgets.d;

import com.ixlera.sdk.content.model.BaseModel;
import com.ixlera.sdk.content.widgets.action.ImageButtonCustomAction;

public abstract class WidgetItem {
    public ItemActionState itemState;

    public abstract void onItemClick();
    public abstract BaseModel getModel();
    public void bindAction(ImageButtonCustomAction customAction) {

    }

    public abstract int getViewType();
}
