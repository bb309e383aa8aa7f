/*
 * Lays out a row of IndicatorDots that follows a ViewPager. The constructor reads active colour,
 * inactive colour and dot size from styled attributes, falling back to SDK resources for any that
 * are missing. init creates one dot for each real page, activates the first and then activates the
 * matching dot on every page selection. activeDot remembers the last activated dot so it can be
 * switched off when another becomes active.
 */
package com.ixlera.sdk.injector.ui.walkthrough.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.ui.walkthrough.pager.InfinitePagerAdapter;

import java.util.ArrayList;

public class IndicatorsLayout extends LinearLayout {

    private ArrayList<IndicatorDot> dots;
    /**
     * The most recently activated dot, which the next activateIndicator call deactivates.
     */
    private IndicatorDot activeDot;

    private final int dotSize;
    private int activeColor;
    private int inactiveColor;

    public IndicatorsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.IxleraIndicatorDot,
                0,
                0);

        try {

            this.activeColor = a.getColor(R.styleable.IxleraIndicatorDot_active_color, ContextCompat.getColor(context, R.color.ixleraWhite));
            this.inactiveColor = a.getColor(R.styleable.IxleraIndicatorDot_inactive_color, ContextCompat.getColor(context, R.color.ixleraTranslucent));
            // getDimension returns pixels as a float, and the cast drops any fraction.
            this.dotSize = (int) a.getDimension(R.styleable.IxleraIndicatorDot_size, getResources().getDimension(R.dimen.ixlera_space_small));
        } finally {
            // Recycled in finally so the styled attributes are released even if a lookup throws.
            a.recycle();
        }
    }

    private void deactivateCurrent() {

        if (activeDot != null) {
            activeDot.activateDot(false);
        }
    }

    /**
     * createDots must have run first, and index must lie between 0 and the dot count minus one, or
     * the list access throws.
     */
    public void activateIndicator(int index) {

        deactivateCurrent();

        dots.get(index).activateDot(true);

        activeDot = dots.get(index);
    }

    public void createDots(int count) {

        // Builds a new list and adds each dot both as a child view and to the list, so the list
        // index equals the page index.
        dots = new ArrayList<>();

        for (int i = 0; i < count; i++) {

            IndicatorDot indicatorDot = IndicatorDot.create(getContext(), activeColor, inactiveColor, dotSize);

            addView(indicatorDot);

            dots.add(indicatorDot);
        }
    }

    public void init(ViewPager pager) {

        // a looping adapter holds two extra dummy pages
        if (pager.getAdapter() instanceof InfinitePagerAdapter && ((InfinitePagerAdapter) pager.getAdapter()).isLoopEnabled()) {
            // Example: a looping adapter with five pages, two of them dummies, gets three dots.
            createDots(pager.getAdapter().getCount() - 2);
        } else {
            createDots(pager.getAdapter().getCount());
        }

        // Requires an adapter already set on the pager; the first dot starts active to match the
        // first real page.
        activateIndicator(0);

        // When the pager is an InfiniteLoopViewPager, selected positions arrive already shifted to
        // real-page indexes, so they index dots directly.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                activateIndicator(position);
            }
        });
    }
}
