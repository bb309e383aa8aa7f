/*
 * Abstract adapter for one kind of widget item: subclasses create a view holder, bind an item of
 * type M to it, and attach item actions to a data list, each under a fixed view type.
 */
package com.ixlera.sdk.content.widgets.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.content.widgets.d.WidgetItem;

import java.util.List;

public abstract class ContentWidgetBaseAdapter<M extends WidgetItem, VH extends RecyclerView.ViewHolder> {
    private final int viewType;

    public ContentWidgetBaseAdapter(int viewType) {
        this.viewType = viewType;
    }

    public abstract VH createViewHolder(ViewGroup parent, List<WidgetItem> data);

    public abstract void bindViewHolder(M item, VH holder);

    public abstract void applyItemAction(List<WidgetItem> data);

    public int getViewType() {
        return viewType;
    }
}
