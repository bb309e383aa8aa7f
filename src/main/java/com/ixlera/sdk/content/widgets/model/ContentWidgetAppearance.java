package com.ixlera.sdk.content.widgets.model;

import com.ixlera.sdk.content.widgets.layout.ContentWidgetBaseItemLayout;

/**
 * How the cards of a widget look.
 */
public class ContentWidgetAppearance {

    /**
     * Public and mutable; the item view holder casts it to ContentWidgetBasicProductItemLayout.
     */
    public ContentWidgetBaseItemLayout itemLayout;

    public ContentWidgetAppearance(ContentWidgetBaseItemLayout itemLayout) {
        this.itemLayout = itemLayout;
    }
}
