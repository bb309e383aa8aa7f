/*
 * Shows a multi-page walkthrough campaign in an InfiniteLoopViewPager, with optional indicator
 * dots. onCreate checks the parcel, allows closing with the back key if any page has an enabled
 * close button, sorts the pages by index and connects the adapter, pager and indicators, then
 * broadcasts that the walkthrough is presented. Each page selection updates currentPosition, and
 * later click and close events are tracked against it; reaching the last page also tracks a
 * finished event. The close callback and the back key both go through onClosed, which tracks the
 * close and broadcasts it.
 */
package com.ixlera.sdk.injector.ui.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixlera.sdk.R;
import com.ixlera.sdk.injector.base.InjectorBaseActivity;
import com.ixlera.sdk.injector.callback.InjectorSource;
import com.ixlera.sdk.injector.callback.WalkthroughBroadcastReceiver;
import com.ixlera.sdk.injector.net.model.inject.model.CloseButton;
import com.ixlera.sdk.injector.net.model.inject.page.BasePage;
import com.ixlera.sdk.injector.net.model.inject.page.PageItem;
import com.ixlera.sdk.injector.net.model.inject.walkthrough.WalkthroughResponse;
import com.ixlera.sdk.injector.ui.walkthrough.indicators.IndicatorsLayout;
import com.ixlera.sdk.injector.ui.walkthrough.pager.WalkthroughPagerAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WalkthroughActivity extends InjectorBaseActivity {

    private WalkthroughResponse response;
    private boolean closeButtonEnabled;
    /**
     * Stays -1 until the pager reports its first selection, so any event tracked before that
     * carries -1.
     */
    private int currentPosition = -1;


    public static Intent createIntent(Context context, WalkthroughResponse walkthroughResponse) {

        Intent intent = new Intent(context, WalkthroughActivity.class);
        // The "content" key must match the one onCreate reads back.
        intent.putExtra("content", walkthroughResponse);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public InjectorSource getInjectorSource() {
        return InjectorSource.WALKTHROUGH;
    }

    @Override
    public void onClose() {
        onClosed();
        finish();
    }

    @Override
    public void handleOpenUrl(String url) {

        // The click is tracked against the page that is currently shown, then the base class
        // handles the URL.
        trackPageEvent(response.getCampaign(), "mobileCampaign.clicked", currentPosition);
        super.handleOpenUrl(url);
    }

    @Override
    public void handleDeepLink(String url) {

        trackPageEvent(response.getCampaign(), "mobileCampaign.clicked", currentPosition);
        super.handleDeepLink(url);
    }

    @Override
    public void onBackPressed() {

        // If no page enables its close button, the back key does nothing.
        if (closeButtonEnabled) {

            onClosed();
            super.onBackPressed();
        }
    }

    private void onClosed() {

        trackPageEvent(response.getCampaign(), "mobileCampaign.closed", currentPosition);
        Intent intent = WalkthroughBroadcastReceiver.createWalkthroughClosedIntent();
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixlera_activity_walkthrough);

        response = getIntent().getParcelableExtra("content");
        if (response == null) {
            this.finish();
            return;
        }

        List<PageItem> pages = response.getPages();

        if (pages == null || pages.isEmpty()) {
            this.finish();
            return;
        }

        // One enabled close button on any page turns on back-key closing for the whole
        // walkthrough; pages with no item or no close button are skipped.
        for (PageItem pageItem : pages) {

            BasePage item = pageItem.getItem();
            if (item == null) {
                continue;
            }

            CloseButton closeButton = item.getCloseButton();

            if (closeButton == null) {
                continue;
            }

            if (closeButton.isEnabled()) {
                closeButtonEnabled = true;
            }
        }

        boolean loopEnabled = response.isLoopEnabled();

        // Sorts the list in place so the adapter gets pages in ascending index order; the sort is
        // stable, so pages with equal indexes keep their received order.
        Collections.sort(pages, new Comparator<PageItem>() {

            @Override
            public int compare(PageItem item, PageItem t1) {
                return Integer.compare(item.getItem().getIndex(), t1.getItem().getIndex());
            }
        });

        WalkthroughPagerAdapter pagerAdapter = new WalkthroughPagerAdapter(getSupportFragmentManager(), pages, loopEnabled);

        InfiniteLoopViewPager pager = findViewById(R.id.pager);
        pager.setIsLoopEnabled(loopEnabled);
        // Registered before setAdapter so that the first selection setAdapter reports (item 1 when
        // looping, otherwise page 0) reaches this listener and tracks the first view.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                boolean isLastPage = pagerAdapter.getLastPagePosition() == position;

                int pageIndex = pagerAdapter.getPageIndex(position);

                trackPageView(isLastPage, pageIndex);
            }
        });
        pager.setAdapter(pagerAdapter);
        // Setting the limit to the page count keeps every page attached while the user swipes.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());

        IndicatorsLayout indicatorsLayout = findViewById(R.id.indicators);

        // init must come after setAdapter because it reads the pager's adapter to decide how many
        // dots to create.
        if (response.areIndicatorsVisible()) {
            indicatorsLayout.init(pager);
        } else {
            indicatorsLayout.setVisibility(View.GONE);
        }

        Intent intent = WalkthroughBroadcastReceiver.createWalkthroughPresentedIntent();
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void trackPageView(boolean isLastPage, int index) {

        // Saved so that later click and close events can be tracked against this page.
        currentPosition = index;
        trackPageEvent(response.getCampaign(), "mobileCampaign.view", index);

        if (isLastPage) {
            // Each time the last page is selected, a finished event is tracked in addition to the
            // view.
            trackPageEvent(response.getCampaign(), "mobileCampaign.finished", index);
        }
    }
}
