/*
 * Lays cards out in a single horizontal scrolling row, with spacing added between items by a
 * decoration. The scrollable size is one card high and as wide as all cards together.
 */
package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.content.widgets.c.ItemSpacingDecoration;
import com.ixlera.sdk.core.Ixlera;

public class ContentWidgetHorizontalSliderLayout extends ContentWidgetBaseLayout {

    private void clampNonNegativeSizes() {
        this.cardViewSize.height = Math.max(0, this.cardViewSize.height);
        this.cardViewSize.width = Math.max(0, this.cardViewSize.width);
        this.cardViewHorizontalSpacing = Math.max(0, this.cardViewHorizontalSpacing);

    }

    @Override
    public RecyclerView.LayoutManager createWidget() {
        clampNonNegativeSizes();
        return new LinearLayoutManager(Ixlera.getApplicationContext(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecorator(int widgetWidth) {
        // Clamps independently of createWidget, then treats spacing as dp and converts it with
        // density: 8 dp at 2.0 gives 16 px.
        this.cardViewHorizontalSpacing = Math.max(0, this.cardViewHorizontalSpacing);
        return new ItemSpacingDecoration((int)(this.cardViewHorizontalSpacing * density));
    }

    @Override
    public ViewGroup.LayoutParams getScrollableSize() {
        // Spacing is not included: 5 cards of 160 px give a width of 800.
        return new ViewGroup.LayoutParams(cardViewSize.width * (dataLength), cardViewSize.height);
    }
}
