/*
 * Holds the sizing state that widget layouts share: card size, background color, spacing, density
 * and data count. Subclasses read it to build a layout manager, an item decoration and the total
 * scrollable size.
 */
package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.R;
import com.ixlera.sdk.core.Ixlera;

import androidx.core.content.ContextCompat;

public abstract class ContentWidgetBaseLayout {
    /**
     * Resolved once at class load, so the application context must be available before the first
     * layout is created.
     */
    private static final int defaultCardBackgroundColor = ContextCompat.getColor(Ixlera.getApplicationContext(), R.color.ixleraWhite);
    private final ViewGroup.LayoutParams defaultSize;
    public ViewGroup.LayoutParams cardViewSize;
    public int cardViewBackgroundColor;
    public float preferredWidth;
    public int dataLength;
    public float density;
    public int cardViewHorizontalSpacing;

    public ContentWidgetBaseLayout() {
        this.density = Ixlera.getApplicationContext().getResources().getDisplayMetrics().density;
        // The default card is 160 by 260 dp converted to pixels; at density 2.0 this gives 320 by
        // 520.
        this.defaultSize = new ViewGroup.LayoutParams((int) (160 * density), (int) (260 * density));
        this.cardViewHorizontalSpacing = 0;
        this.cardViewBackgroundColor = defaultCardBackgroundColor;
        this.cardViewSize = this.defaultSize;
    }

    public float getPreferredWidth() {
        return preferredWidth;
    }

    public void setCardViewSize(int width, int height) {
        // Width and height are used as given, with no density conversion.
        this.cardViewSize = new ViewGroup.LayoutParams(width, height);
    }

    public void setPreferredWidth(float preferredWidth) {
        this.preferredWidth = preferredWidth;
    }

    public abstract RecyclerView.LayoutManager createWidget();

    public abstract RecyclerView.ItemDecoration getItemDecorator(int widgetWidth);

    public abstract ViewGroup.LayoutParams getScrollableSize();
}
