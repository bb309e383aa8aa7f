/*
 * Lets a ViewPager show an InfinitePagerAdapter as an endless loop, with a dummy page at each end
 * that mirrors the real page at the opposite end. External listeners are kept in a local list and
 * are not registered with the base pager. setAdapter installs one internal listener on the base
 * pager, which turns raw adapter positions into real-page positions (one lower when looping) and
 * forwards them to that list. Because setAdapter reads loopEnabled to choose the starting item,
 * setIsLoopEnabled has to be called first.
 */
package com.ixlera.sdk.injector.ui.walkthrough;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlera.sdk.injector.ui.walkthrough.pager.InfinitePagerAdapter;

import java.util.ArrayList;

public class InfiniteLoopViewPager extends ViewPager {

    /**
     * Must agree with the adapter's own loop setting; both setAdapter and the internal listener
     * read it.
     */
    private boolean loopEnabled;
    /**
     * These listeners hear from the pager only through the internal listener or setAdapter, never
     * from the base pager directly.
     */
    private ArrayList<OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    public InfiniteLoopViewPager(Context context) {
        super(context);
    }

    public InfiniteLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Skips super, so outside listeners never see raw positions that include the dummy pages.
        this.pageChangeListeners.add(listener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

        // Only an InfinitePagerAdapter gets the internal listener, because that listener casts
        // getAdapter() to this type.
        if (adapter instanceof InfinitePagerAdapter) {

            InfinitePagerAdapter pagerAdapter = (InfinitePagerAdapter) adapter;

            setupLoopListener(pagerAdapter);
        }

        // With looping, item 1 is the first real page and the loop listener reports its selection;
        // without it, listeners are told page 0 directly since no selection event fires.
        if (loopEnabled) {
            setCurrentItem(1);
        } else {
            notifyPageSelected(0);
        }
    }

    public void setupLoopListener(final InfinitePagerAdapter pagerAdapter) {

        // Calls super so the internal listener is registered with the base pager and not stored in
        // the forwarding list.
        super.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                notifyScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (loopEnabled) {

                    // the first and last pages are dummies, jump to the real page they mirror
                    if (position == 0 && positionOffset == 0f) {
                        setCurrentItem(pagerAdapter.getLastNotDummyPagePosition(), false);
                    } else if (position == pagerAdapter.getLastPagePosition() && positionOffset == 0f) {
                        setCurrentItem(1, false);
                    } else {
                        // While dragging over dummy 0 the position is reported as the last real
                        // page, and then everything moves down by one, so adapter positions 1 to 3
                        // become 0 to 2.
                        int adjustedPosition = position == 0 ? pagerAdapter.getLastNotDummyPagePosition() : position;

                        notifyPageScrolled(adjustedPosition - 1, positionOffset, positionOffsetPixels);
                    }

                } else {
                    notifyPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {

                InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();

                if (adapter != null) {

                    if (loopEnabled) {
                        // A dummy selection is dropped; the jump made in onPageScrolled then
                        // selects the mirrored real page, and that selection is reported.
                        if (position == 0 || position == adapter.getLastPagePosition()) {
                            return;
                        }
                    }

                    // Example: looping adapter position 2 is reported as real page 1.
                    notifyPageSelected(loopEnabled ? position - 1 : position);
                }

            }
        });
    }

    /**
     * Call this before setAdapter, which reads the flag to pick the first item.
     */
    public void setIsLoopEnabled(boolean enabled) {
        this.loopEnabled = enabled;
    }

    /**
     * Positions given here are already real-page indexes.
     */
    private void notifyPageSelected(int position) {

        for (OnPageChangeListener listener : pageChangeListeners) {
            listener.onPageSelected(position);
        }
    }

    private void notifyScrollStateChanged(int state) {

        for (OnPageChangeListener listener : pageChangeListeners) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private void notifyPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        for (OnPageChangeListener listener : pageChangeListeners) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}
