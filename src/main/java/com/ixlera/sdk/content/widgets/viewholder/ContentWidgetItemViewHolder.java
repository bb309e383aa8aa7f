/*
 * Binds a RecommendationItem to one card. The title and image come from the item. A card click
 * first calls the item's onItemClick and then hands the item to the listener. actionButton is
 * created in code and is not part of the inflated view, so whoever uses the public field has to
 * place it. Its click flips the item state's selection and passes the button to onButtonClick. The
 * views are looked up once in the constructor and reused on every bind.
 */
package com.ixlera.sdk.content.widgets.viewholder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.content.widgets.d.RecommendationItem;
import com.ixlera.sdk.content.widgets.layout.ContentWidgetBasicProductItemLayout;
import com.ixlera.sdk.content.widgets.model.ContentWidgetAppearance;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.utils.ViewUtils;

/**
 * Card of one recommended item: image and name; a click tracks it and goes to the listener.
 */
public class ContentWidgetItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageButton actionButton;
    private final ContentWidgetAppearance appearance;
    private final DataActionListener<RecommendationItem> listener;
    private final ImageView image;
    private final TextView title;

    public ContentWidgetItemViewHolder(View view, ContentWidgetAppearance appearance, DataActionListener<RecommendationItem> listener) {
        super(view);
        this.appearance = appearance;
        this.listener = listener;
        this.image = view.findViewById(R.id.image);
        this.title = view.findViewById(R.id.title);
        // Built from the card's context but never added to the card's view tree here.
        this.actionButton = new ImageButton(view.getContext());
    }

    public ContentWidgetBasicProductItemLayout getLayout() {
        // A cast, not a check: it throws ClassCastException if the appearance holds a different
        // layout type.
        return (ContentWidgetBasicProductItemLayout) appearance.itemLayout;
    }

    public void bind(final RecommendationItem item) {
        title.setText(item.getName());
        ViewUtils.loadImage(image, item.getImage());
        // Listeners are set again on each bind, replacing the previous item's, so a recycled card
        // always acts on the item it was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's own click handling runs before the listener is told.
                item.onItemClick();
                listener.onDataAction(item);
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no itemState, a click does nothing. Otherwise the selection is flipped
                // before onButtonClick, so that method already sees the new value.
                if (item.itemState != null) {
                    item.itemState.setSelected(!item.itemState.isSelected());
                    item.onButtonClick(actionButton);
                }
            }
        });
    }
}
