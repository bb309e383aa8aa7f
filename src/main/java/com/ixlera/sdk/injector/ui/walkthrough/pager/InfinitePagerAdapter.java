package com.ixlera.sdk.injector.ui.walkthrough.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter that, with looping on, wraps the items with two dummies: a copy of the last item
 * in front and a copy of the first item at the end (the given list itself is changed).
 */
public abstract class InfinitePagerAdapter<T> extends FragmentStatePagerAdapter {

    private final boolean loopEnabled;
    private final List<T> items;

    public InfinitePagerAdapter(FragmentManager fragmentManager, boolean loopEnabled, List<T> items) {
        super(fragmentManager);
        this.loopEnabled = loopEnabled;
        this.items = items;
        // Example: [A, B, C] becomes [C, A, B, C, A]. An empty list is left unchanged.
        if (loopEnabled && !items.isEmpty()) {
            // The first item is read before the insert at index 0 shifts it.
            T first = items.get(0);
            items.add(0, items.get(items.size() - 1));
            items.add(first);
        }
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public int getLastPagePosition() {
        return items.size() - 1;
    }

    public int getLastNotDummyPagePosition() {
        // With looping, 5 items give 3, the position of the last real item.
        return loopEnabled ? items.size() - 2 : items.size() - 1;
    }
}
