/*
 * Sizes a grid. createWidget takes the column count from card width, preferredWidth and spacing,
 * while getItemDecorator recomputes it from the real widget width and stores it in itemsPerRow.
 * getScrollableSize then uses itemsPerRow and dataLength, so getItemDecorator must run first or
 * the default of 1 is used.
 */
package com.ixlera.sdk.content.widgets.layout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.sdk.content.widgets.c.GridItemDecoration;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.utils.NumberUtils;

/**
 * Define Grid layout with its preferred or scrollable size.
 */
public class ContentWidgetGridLayout extends ContentWidgetBaseLayout {
    /**
     * Cells number in row.
     */
    public int itemsPerRow = 1;

    /**
     * Margin under card.
     */
    public int cardViewVerticalSpacing = 0;
    public boolean includeEdgeSpacing = false;

    /**
     * Creates Grid layout with defined preferred size.
     */
    public ContentWidgetGridLayout(float preferredWidth) {
        super();
        this.preferredWidth = preferredWidth;
    }

    private int divideRoundingUp(int numerator, int denominator) {
        // Ceiling division: 7 items at 3 per row gives 2 plus 1 for the remainder, so 3 rows; a
        // zero denominator throws ArithmeticException.
        return numerator / denominator + (numerator % denominator != 0 ? 1 : 0);
    }

    @Override
    public RecyclerView.LayoutManager createWidget() {
        // Clamping changes cardViewSize in place before its width is read for the column count.
        clampNonNegativeSizes();
        return new GridLayoutManager(Ixlera.getApplicationContext(), NumberUtils.computeRatioAtLeastOne(this.cardViewSize.width, preferredWidth, cardViewHorizontalSpacing));
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecorator(int widgetWidth) {
        int spanCount = NumberUtils.computeRatioAtLeastOne(
                this.cardViewSize.width, widgetWidth, cardViewHorizontalSpacing
        );
        this.itemsPerRow = spanCount;
        return new GridItemDecoration(spanCount, cardViewHorizontalSpacing, cardViewVerticalSpacing, includeEdgeSpacing);
    }

    @Override
    public ViewGroup.LayoutParams getScrollableSize() {
        int rowsNumber = divideRoundingUp(dataLength, itemsPerRow);
        // Spacing goes only between rows: 3 rows of 260 px with 8 px spacing give 780 + 16 = 796.
        int height = (this.cardViewSize.height * rowsNumber) + (this.cardViewVerticalSpacing * (rowsNumber - 1));
        // 2 columns of 160 px with 10 px spacing give 320 + 10 = 330.
        int width = (cardViewSize.width * itemsPerRow) + (this.cardViewHorizontalSpacing * (itemsPerRow - 1));
        return new ViewGroup.LayoutParams(width, height);
    }

    private void clampNonNegativeSizes() {
        this.cardViewSize.height = Math.max(0, this.cardViewSize.height);
        this.cardViewSize.width = Math.max(0, this.cardViewSize.width);
        this.cardViewVerticalSpacing = Math.max(0, this.cardViewVerticalSpacing);
        this.cardViewHorizontalSpacing = Math.max(0, this.cardViewHorizontalSpacing);
    }
}
