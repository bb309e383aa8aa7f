package com.ixlera.sdk.event.model.autotracking;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.ixlera.sdk.event.TrackerParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Wraps rating change listeners so changes are reported before the app's listener runs.
 */
public class RatingBarTracker extends ViewActionTracker {
    /**
     * The set of wrapped bars is shared by all instances, so a bar is wrapped once however often
     * its screen resumes; it holds the bars weakly, so they are released with their screen.
     */
    private static Set<RatingBar> ratingBars = Collections.newSetFromMap(new WeakHashMap<RatingBar, Boolean>());
    private ArrayList<TrackedView> trackedRatings = new ArrayList<>();
    private View rootView;

    public RatingBarTracker(View view) {
        this.rootView = view;
    }

    public static void reportRatingChange(RatingBarTracker ratingBarTracker, View view, String str, float f, boolean z) {
        ratingBarTracker.sendRatingEvent(view, str, f, z);
    }

    public void attach() {
        collectFromRoot(ratingBars);
        attachListeners();
    }

    public void attachListeners() {
        // Already wrapped bars are skipped by their flag, so repeated attaches do not stack
        // wrappers.
        for (TrackedView trackedView : trackedRatings) {
            RatingBar ratingBar = (RatingBar) trackedView.getView();
            if (!trackedView.isListenerAttached().booleanValue()) {
                final RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = ratingBar.getOnRatingBarChangeListener();
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        RatingBarTracker.reportRatingChange(RatingBarTracker.this, ratingBar, ratingBar.getContext().getClass().getName(), rating, fromUser);
                        RatingBar.OnRatingBarChangeListener listener = onRatingBarChangeListener;
                        if (listener != null) {
                            listener.onRatingChanged(ratingBar, rating, fromUser);
                        }
                    }
                });
                trackedView.setListenerAttached(Boolean.valueOf(true));
            }
        }
    }

    private void sendRatingEvent(View view, String str, float f, boolean z) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        try {
            builder.add("viewId", view.getContext().getResources().getResourceEntryName(view.getId()));
        } catch (Resources.NotFoundException unused) {
            builder.add("viewId", "unknown");
        }
        builder.add("viewScreen", str);
        builder.add("viewType", view.getClass().getSimpleName());
        // The raw rating value and whether the user made the change are sent with the view
        // details.
        builder.add("rating", f);
        builder.add("fromUser", z);
        trackInteraction(view.getContext().getClass(), "selected", builder);
    }

    private void collectFromRoot(Set<RatingBar> arrayList) {
        View view = this.rootView;
        if (view instanceof ViewGroup) {
            collectChildren((ViewGroup) view, arrayList);
        } else {
            collectView(view, arrayList);
        }
    }

    private void collectView(View view, Set<RatingBar> arrayList) {
        if ((view instanceof RatingBar) && isNotTracked(arrayList, view)) {
            arrayList.add((RatingBar) view);
            trackedRatings.add(new TrackedView(Boolean.valueOf(false), view));
        }
    }

    /**
     * Unlike clicks, groups themselves are never tracked; only RatingBar leaves are collected.
     */
    private void collectChildren(ViewGroup viewGroup, Set<RatingBar> arrayList) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    collectChildren((ViewGroup) childAt, arrayList);
                } else if ((childAt instanceof RatingBar) && isNotTracked(arrayList, childAt)) {
                    arrayList.add((RatingBar) childAt);
                    trackedRatings.add(new TrackedView(Boolean.valueOf(false), childAt));
                }
            }
        }
    }

    private boolean isNotTracked(Set<RatingBar> arrayList, View view) {
        // Matches by view identity, not by id.
        return !arrayList.contains(view);
    }
}
