/*
 * Finds RatingBar widgets under a root view and wraps each one's rating-change listener. Every
 * change then sends a "selected" interaction with the new rating and whether the user made it, and
 * afterwards forwards to the previous listener. attach gathers bars first and then installs
 * listeners on the ones collected by this instance.
 */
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

public class RatingBarTracker extends ViewActionTracker {
    /**
     * The set of wrapped bars is shared by all instances, so a bar is wrapped once however often
     * its screen resumes; it holds the bars weakly, so they are released with their screen.
     */
    private static Set<RatingBar> ratingBars = Collections.newSetFromMap(new WeakHashMap<RatingBar, Boolean>());
    /**
     * Unlike the click tracker this list is never reset, so it keeps growing across attach calls.
     * The per-view flag stops a bar listed earlier from being wrapped twice.
     */
    private ArrayList<TrackedView> trackedRatings = new ArrayList<>();
    private View rootView;

    public RatingBarTracker(View view) {
        this.rootView = view;
    }

    public static void reportRatingChange(RatingBarTracker ratingBarTracker, View view, String screenName, float rating, boolean fromUser) {
        ratingBarTracker.sendRatingEvent(view, screenName, rating, fromUser);
    }

    /**
     * Collection must run before attachListeners, which only walks trackedRatings.
     */
    public void attach() {
        collectFromRoot(ratingBars);
        attachListeners();
    }

    public void attachListeners() {
        for (TrackedView trackedView : trackedRatings) {
            RatingBar ratingBar = (RatingBar) trackedView.getView();
            if (!trackedView.isListenerAttached().booleanValue()) {
                // RatingBar exposes its current listener through a public getter, so no reflection
                // is needed to chain to it.
                final RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = ratingBar.getOnRatingBarChangeListener();
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Reports before forwarding; the rating is the new value the bar passes
                        // in, such as 3.5 on a bar with half steps.
                        RatingBarTracker.reportRatingChange(RatingBarTracker.this, ratingBar, ratingBar.getContext().getClass().getName(), rating, fromUser);
                        RatingBar.OnRatingBarChangeListener listener = onRatingBarChangeListener;
                        if (listener != null) {
                            listener.onRatingChanged(ratingBar, rating, fromUser);
                        }
                    }
                });
                // Marks the bar so a later attachListeners call leaves its wrapper in place.
                trackedView.setListenerAttached(Boolean.valueOf(true));
            }
        }
    }

    private void sendRatingEvent(View view, String screenName, float rating, boolean fromUser) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        try {
            builder.add("viewId", view.getContext().getResources().getResourceEntryName(view.getId()));
        } catch (Resources.NotFoundException e) {
            builder.add("viewId", "unknown");
        }
        builder.add("viewScreen", screenName);
        builder.add("viewType", view.getClass().getSimpleName());
        builder.add("rating", rating);
        // fromUser is false for changes made through setRating in code, so the event tells user
        // taps apart from programmatic updates.
        builder.add("fromUser", fromUser);
        trackInteraction(view.getContext().getClass(), "selected", builder);
    }

    /**
     * A non-group root is checked on its own; for a group root only its descendants are searched.
     */
    private void collectFromRoot(Set<RatingBar> trackedBars) {
        View view = this.rootView;
        if (view instanceof ViewGroup) {
            collectChildren((ViewGroup) view, trackedBars);
        } else {
            collectView(view, trackedBars);
        }
    }

    private void collectView(View view, Set<RatingBar> trackedBars) {
        if ((view instanceof RatingBar) && isNotTracked(trackedBars, view)) {
            trackedBars.add((RatingBar) view);
            trackedRatings.add(new TrackedView(Boolean.valueOf(false), view));
        }
    }

    private void collectChildren(ViewGroup viewGroup, Set<RatingBar> trackedBars) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                // Groups are only descended into and never tracked; RatingBar is not a ViewGroup,
                // so bars are found at the leaves.
                if (child instanceof ViewGroup) {
                    collectChildren((ViewGroup) child, trackedBars);
                } else if ((child instanceof RatingBar) && isNotTracked(trackedBars, child)) {
                    trackedBars.add((RatingBar) child);
                    trackedRatings.add(new TrackedView(Boolean.valueOf(false), child));
                }
            }
        }
    }

    /**
     * Membership is by instance in the shared weak set, not by view id, so two bars sharing an id
     * are both tracked.
     */
    private boolean isNotTracked(Set<RatingBar> trackedBars, View view) {
        return !trackedBars.contains(view);
    }
}
