/*
 * Adapts a list of PageItem entries for a pager. Each position reads that entry's inner item for
 * its fragment, index and page type. The same list and the infinite-mode flag are handed to the
 * InfinitePagerAdapter base.
 */
package com.ixlera.sdk.injector.ui.walkthrough.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.page.PageType;

import java.util.List;

public class WalkthroughPagerAdapter extends InfinitePagerAdapter<PageItem> {

    private List<PageItem> items;

    public WalkthroughPagerAdapter(FragmentManager fragmentManager, List<PageItem> items, boolean infiniteMode) {
        super(fragmentManager, infiniteMode, items);
        this.items = items;
    }

    @Override
    public int getCount() {
        // This is the size of the list as given, so positions passed to the methods below must lie
        // from 0 to size-1, or List.get throws.
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getItem().getFragment();
    }

    public int getPageIndex(int position) {
        return items.get(position).getItem().getIndex();
    }

    public PageType getPageType(int position) {
        return items.get(position).getItem().getPageType();
    }
}
