/*
 * Sets item offsets for a grid of spanCount columns. Horizontal spacing is split so that each
 * column loses the same total width, and edgeOffset supplies the vertical gaps.
 */
package com.ixlera.sdk.content.widgets.c;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int edgeOffset;
    private boolean includeEdge;

    public GridItemDecoration(int spanCount, int spacing, int edgeOffset, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeOffset = edgeOffset;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            // With 3 columns and spacing 30, columns get left/right of 30/10, 20/20 and 10/30, so
            // each gives up 40 in total.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets a top offset, while every item gets a bottom one.
            if (position < spanCount) {
                outRect.top = edgeOffset;
            }
            outRect.bottom = edgeOffset;
        } else {
            // With 3 columns and spacing 30, columns get left/right of 0/20, 10/10 and 20/0, so
            // each gives up 20 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get edgeOffset on top as the gap between rows.
            if (position >= spanCount) {
                outRect.top = edgeOffset;
            }
        }
    }
}
