/*
 * Walks a view hierarchy from a root, collects clickable views not seen before, and wraps each
 * one's click listener so that a click first sends a "click" interaction and then runs the
 * listener that was there. attach rebuilds the collected list, gathers views and then installs
 * listeners, and attachListeners skips views already flagged. The id list and the list of id-less
 * views live as long as the instance, so a second attach on the same instance collects only views
 * it has not seen.
 */
package com.ixlera.sdk.event.model.autotracking;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixlera.sdk.core.utils.LogHelper;
import com.ixlera.sdk.event.TrackerParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClickViewTracker extends ViewActionTracker {
    /**
     * Checked with isInstance, so subclasses of AdapterView also match.
     */
    private static final List<Class> adapterViewTypes = Arrays.asList(new Class[]{AdapterView.class});
    private static final List<Class> editTextTypes = Arrays.asList(new Class[]{EditText.class});
    /**
     * Deduplicates by view id, so views sharing an id are tracked only once; views without an id
     * are deduplicated by instance.
     */
    private ArrayList<Integer> trackedViewIds;
    private ArrayList<View> trackedNoIdViews = new ArrayList<>();
    private ArrayList<TrackedView> trackedViews;
    private View rootView;

    public ClickViewTracker(View view) {
        this.trackedViewIds = new ArrayList<>();
        this.rootView = view;
    }

    public static void reportClick(ClickViewTracker clickViewTracker, View view, String screenName) {
        clickViewTracker.sendClickEvent(view, screenName);
    }

    private boolean isClickableTarget(View view) {
        return view != null && view.isClickable() && !isTextInput(view);
    }

    private boolean isTextInput(View view) {
        for (Class type : editTextTypes) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    private boolean isTrackableClick(View view) {
        return view.isClickable() && !isAdapterView(view);
    }

    private boolean isAdapterView(View view) {
        for (Class type : adapterViewTypes) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    private boolean isNotTracked(ArrayList<Integer> trackedIds, View view) {
        if (view.getId() == View.NO_ID) {
            return !this.trackedNoIdViews.contains(view);
        }
        return !trackedIds.contains(Integer.valueOf(view.getId()));
    }

    /**
     * Collection must come first because attachListeners only walks trackedViews, which this call
     * replaces with an empty list.
     */
    public void attach() {
        this.trackedViews = new ArrayList<>();
        collectFromRoot(this.trackedViewIds);
        attachListeners();
    }

    public void attachListeners() {
        for (final TrackedView trackedView : this.trackedViews) {
            final View view = trackedView.getView();
            if (!trackedView.isListenerAttached().booleanValue()) {
                // The existing listener is read before it is replaced so the wrapper can chain to
                // it; it is null when the view had none or reflection failed.
                final View.OnClickListener previousListener = findClickListener(trackedView.getView());
                try {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports first, using the context's class name as the screen name,
                            // then calls the previous listener, so the app's own handler still
                            // runs after the event is queued.
                            ClickViewTracker.reportClick(ClickViewTracker.this, v, v.getContext().getClass().getName());
                            View.OnClickListener onClickListener = previousListener;
                            if (onClickListener != null) {
                                onClickListener.onClick(v);
                            }
                        }
                    });
                    // Set only after setOnClickListener returned; if it threw, the view stays
                    // unflagged and a later attachListeners call tries again.
                    trackedView.setListenerAttached(Boolean.valueOf(true));
                } catch (RuntimeException e) {
                    LogHelper.logPair("IxleraAutotracking", e.toString());
                }
            }
        }
    }

    /**
     * A root that is not a group is checked as a single leaf; a group root is not checked itself,
     * only its descendants.
     */
    private void collectFromRoot(ArrayList<Integer> trackedViews) {
        View rootView2 = this.rootView;
        if (rootView2 instanceof ViewGroup) {
            collectChildren((ViewGroup) rootView2, trackedViews);
        } else {
            collectView(rootView2, trackedViews);
        }
    }

    private void collectView(View view, ArrayList<Integer> trackedViewIds2) {
        if (isClickableTarget(view) && isNotTracked(trackedViewIds2, view)) {
            // A NO_ID view also adds -1 to the id list, but isNotTracked returns before consulting
            // that list for NO_ID views.
            trackedViewIds2.add(Integer.valueOf(view.getId()));
            if (view.getId() == View.NO_ID) {
                this.trackedNoIdViews.add(view);
            }
            this.trackedViews.add(new TrackedView(Boolean.valueOf(false), view));
        }
    }

    private void collectChildren(ViewGroup parent, ArrayList<Integer> trackedViewIds2) {
        if (parent != null) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ViewGroup) {
                    // A clickable group is tracked and its children are still searched, so a
                    // clickable view inside a clickable row gets its own listener. Groups go
                    // through isTrackableClick, so an AdapterView is left out because its
                    // setOnClickListener throws a RuntimeException.
                    if (isTrackableClick(child) && isNotTracked(trackedViewIds2, child)) {
                        addView(trackedViewIds2, child);
                    }
                    collectChildren((ViewGroup) child, trackedViewIds2);
                } else if (isClickableTarget(child) && isNotTracked(trackedViewIds2, child)) {
                    addView(trackedViewIds2, child);
                }
            }
        }
    }

    /**
     * Same bookkeeping as collectView, used for views found during the recursive walk.
     */
    private void addView(ArrayList<Integer> trackedViews, View v) {
        trackedViews.add(Integer.valueOf(v.getId()));
        if (v.getId() == View.NO_ID) {
            this.trackedNoIdViews.add(v);
        }
        this.trackedViews.add(new TrackedView(Boolean.valueOf(false), v));
    }

    private void sendClickEvent(View view, String screenName) {
        TrackerParams.Builder builder = new TrackerParams.Builder();
        try {
            // Turns the numeric id into its resource entry name; a view declared with the id
            // submit gives "submit". NO_ID, or an id with no resource name, throws
            // NotFoundException and is recorded as "unknown".
            builder.add("viewId", view.getContext().getResources().getResourceEntryName(view.getId()));
        } catch (Resources.NotFoundException e) {
            builder.add("viewId", "unknown");
        }
        builder.add("viewScreen", screenName);
        builder.add("viewType", view.getClass().getSimpleName());
        // The context class is passed so trackInteraction can drop clicks from excluded classes.
        trackInteraction(view.getContext().getClass(), "click", builder);
    }
}
