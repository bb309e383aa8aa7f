/*
 * Shows recommendation items through view holders inflated from a fixed layout, each given the
 * widget appearance and the action listener. Binding draws the item, marks it seen and picks the
 * action button image from the item's selected state. applyItemAction hands the layout's action
 * button to every item in a list.
 */
package com.ixlera.sdk.content.widgets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlera.sdk.R;
import com.ixlera.sdk.content.widgets.viewholder.ContentWidgetItemViewHolder;
import com.ixlera.sdk.content.widgets.d.ItemActionState;
import com.ixlera.sdk.content.widgets.d.RecommendationItem;
import com.ixlera.sdk.content.widgets.d.WidgetItem;
import com.ixlera.sdk.content.widgets.layout.ContentWidgetBasicProductItemLayout;
import com.ixlera.sdk.content.widgets.model.ContentWidgetAppearance;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.listeners.DataActionListener;

import java.util.List;

public class RecommendationWidgetAdapter extends ContentWidgetBaseAdapter<RecommendationItem, ContentWidgetItemViewHolder> {
    public final DataActionListener<RecommendationItem> listener;
    private ContentWidgetAppearance appearance;

    public RecommendationWidgetAdapter(final int viewType, final Context context, final ContentWidgetAppearance appearance, final DataActionListener<RecommendationItem> listener) {
        super(viewType);
        this.appearance = appearance;
        this.listener = listener;
    }

    @Override
    public ContentWidgetItemViewHolder createViewHolder(final ViewGroup parent, final List<WidgetItem> items) {
        // Inflates with the application context rather than the parent's, and passes false so the
        // view comes back unattached for the caller to add to parent.
        View view = LayoutInflater.from(Ixlera.getApplicationContext()).inflate(R.layout.item_recommendation_widget, parent, false);
        return new ContentWidgetItemViewHolder(view, this.appearance, this.listener);
    }

    @Override
    public void bindViewHolder(RecommendationItem item, ContentWidgetItemViewHolder holder) {
        holder.bind(item);
        // Runs on every bind, so an item scrolled back into view is marked again.
        item.markSeen();
        ItemActionState itemState = item.itemState;
        // With no state, the button keeps whatever image it already shows.
        if (itemState != null) {
            if (itemState.isSelected()) {
                holder.actionButton.setImageDrawable(holder.getLayout().itemActionButton.selectedStateDrawable);
            } else {
                holder.actionButton.setImageDrawable(holder.getLayout().itemActionButton.defaultStateDrawable);
            }
        }
    }

    @Override
    public void applyItemAction(List<WidgetItem> data) {
        // The cast throws ClassCastException when the appearance's item layout is not a basic
        // product layout; a null action button leaves every item without an action.
        boolean itemActionEnabled = ((ContentWidgetBasicProductItemLayout) appearance.itemLayout).itemActionButton != null;
        if (itemActionEnabled) {
            for (WidgetItem element : data) {
                // Each element receives the same button instance.
                element.bindAction(((ContentWidgetBasicProductItemLayout) appearance.itemLayout).itemActionButton);
            }
        }
    }
}
