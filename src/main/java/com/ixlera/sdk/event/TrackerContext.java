/*
 * Tracks screens and views automatically from activity and fragment lifecycle callbacks, installed
 * only when autotracking is enabled at construction. A started activity with a content view, or a
 * resumed fragment with a view, sends a "visited" event named after its class unless that class is
 * excluded. In FINE mode each resume also attaches rating-bar and click trackers to the root view
 * and records them in pendingViews under the owner's hashCode. Stopping the owner drops them from
 * the list. The support fragment manager of each resumed FragmentActivity gets callbacks once, and
 * is forgotten when that activity is destroyed. The static helpers forward to private instance
 * methods.
 */
package com.ixlera.sdk.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.types.enums.TrackMode;
import com.ixlera.sdk.core.utils.LogHelper;
import com.ixlera.sdk.event.model.autotracking.ClickViewTracker;
import com.ixlera.sdk.event.model.autotracking.RatingBarTracker;
import com.ixlera.sdk.event.model.autotracking.ViewActionTracker;
import com.ixlera.sdk.event.model.autotracking.ViewPosition;
import com.ixlera.sdk.event.model.interaction.AutoTrackingEvent;

import java.util.ArrayList;
import java.util.List;

class TrackerContext {

  /**
   * Guards against registering fragment callbacks twice on one manager; a manager is removed when
   * its activity is destroyed.
   */
  private final List<FragmentManager> fragmentManagers = new ArrayList<>();
  /**
   * Trackers keyed by the hashCode of their activity or fragment; several entries can share one
   * key.
   */
  private final ArrayList<ViewPosition> pendingViews = new ArrayList<>();
  private final Application application;

  public TrackerContext(Application application) {
    this.application = application;

    // Read once here, so enabling autotracking after construction installs no callbacks on this
    // instance.
    if (Ixlera.settings.tracker.autoTracking.enabled) {
      initAutoTracking();
    }
  }

  private void registerActivityCallbacks() {
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

      @Override public void onActivityPaused(Activity activity) {
      }

      @Override public void onActivityStarted(Activity activity) {
        // Sends the visited event in every track mode; only view instrumentation depends on FINE.
        if (isActivityReady(TrackerContext.this, activity)) {
          trackActivityClass(TrackerContext.this, activity.getClass());
        }
      }

      @Override public void onActivityDestroyed(Activity activity) {
        try {
          // A non-FragmentActivity throws ClassCastException, a RuntimeException, so such
          // activities are only logged here.
          FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
          fragmentManagers.remove(fm);
        } catch (RuntimeException e) {
          LogHelper.logPair("IxleraAutotracking", e.toString());
        }
      }

      @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
      }

      @Override public void onActivityStopped(Activity activity) {
        // The key must match the activity.hashCode() used in trackActivityViews for the trackers
        // to be found.
        clearViewsFor(TrackerContext.this, activity.hashCode());
      }

      @Override public void onActivityCreated(Activity activity, Bundle bundle) {
      }

      @Override public void onActivityResumed(Activity activity) {
        try {
          // Same cast as on destroy; plain activities get no fragment callbacks but are still
          // tracked below in FINE mode.
          FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
          watchFragmentManager(TrackerContext.this, fm);
        } catch (RuntimeException e) {
          LogHelper.logPair("IxleraAutotracking", e.toString());
        }

        // Each resume in FINE mode adds a new pair of trackers to pendingViews.
        if (Ixlera.settings.tracker.autoTracking.getTrackMode() == TrackMode.FINE) {
          TrackerContext.trackActivity(TrackerContext.this, activity);
        }
      }
    });
  }

  private void initAutoTracking() {
    registerActivityCallbacks();
  }

  private boolean hasRootView(Activity activity) {
    View contentView = activity.findViewById(android.R.id.content);
    return contentView.getRootView() != null;
  }

  private void trackView(final View view, final int position) {
    RatingBarTracker ratingBarTracker = new RatingBarTracker(view);
    ratingBarTracker.attach();

    addPendingView(position, ratingBarTracker);
  }

  private boolean hasFragmentView(Fragment fragment) {
    return fragment.getView() != null;
  }

  private void trackClickListeners(final View view, final int position) {
    ClickViewTracker clickViewTracker = new ClickViewTracker(view);
    clickViewTracker.attach();

    addPendingView(position, clickViewTracker);
  }

  private void registerFragmentCallbacks(final FragmentManager fragmentManager) {
    if (!fragmentManagers.contains(fragmentManager)) {
      // The true argument makes the callbacks recursive, so fragments in child fragment managers
      // are reported too.
      fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
        @Override public void onFragmentStarted(FragmentManager fm, Fragment f) {
          super.onFragmentStarted(fm, f);
        }

        @Override public void onFragmentResumed(FragmentManager fm, Fragment f) {
          super.onFragmentResumed(fm, f);
          // Fragments without a view send no visited event.
          if (isFragmentReady(TrackerContext.this, f)) {
            trackActivityClass(TrackerContext.this, f.getClass());
          }
          // Checked on every resume, so a change of track mode in settings takes effect for later
          // resumes.
          if (Ixlera.settings.tracker.autoTracking.getTrackMode() == TrackMode.FINE) {
            trackFragment(TrackerContext.this, f);
          }
        }

        @Override public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
          super.onFragmentDestroyed(fm, f);
        }

        @Override public void onFragmentStopped(FragmentManager fm, Fragment f) {
          super.onFragmentStopped(fm, f);
          clearViewsFor(TrackerContext.this, f.hashCode());
        }
      }, true);

      // Added after registering, so a later resume of the same activity skips this block.
      fragmentManagers.add(fragmentManager);
    }
  }

  private void trackActivityViews(Activity activity) {
    View decorView = activity.getWindow().getDecorView();
    // Both trackers share this key so that one stop removes both.
    int position = activity.hashCode();
    trackView(decorView, position);
    trackClickListeners(decorView, position);
  }

  private void trackFragmentViews(Fragment fragment) {
    View view = fragment.getView();
    int position = fragment.hashCode();
    trackView(view, position);
    trackClickListeners(view, position);
  }

  /**
   * The event is built before the exclusion check; only an exact Class in excludedClasses
   * suppresses it, not a subclass.
   */
  private void sendActivityEvent(Class clazz) {
    String tagName = clazz.getName();
    TrackerParams.Builder builder = new TrackerParams.Builder();
    builder.add("autotrackValue", tagName);

    AutoTrackingEvent autoTrackingEvent =
        AutoTrackingEvent.create(
            AutoTrackingEvent.AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeVisited,
            tagName, builder.build());
    if (!Ixlera.settings.tracker.autoTracking.excludedClasses.contains(clazz)) {
      Tracker.send(autoTrackingEvent);
    }
  }

  private void addPendingView(int position, ViewActionTracker tracker) {
    pendingViews.add(new ViewPosition(position, tracker));
  }

  private void removeViewsFor(int position) {
    // Matches are collected first and removed afterwards, because removing while iterating the
    // list would throw ConcurrentModificationException.
    List<ViewPosition> pendingViewsToRemove = new ArrayList<>();

    for (ViewPosition pendingView : pendingViews) {
      if (pendingView.getPosition() == position) {
        pendingViewsToRemove.add(pendingView);
      }
    }
    pendingViews.removeAll(pendingViewsToRemove);
  }

  /**
   * The static helpers take the instance explicitly so the anonymous callbacks can reach the
   * private methods.
   */
  public static boolean isActivityReady(TrackerContext x, Activity a) {
    return x.hasRootView(a);
  }

  public static void trackActivity(TrackerContext x, Activity a) {
    x.trackActivityViews(a);
  }

  public static void trackActivityClass(TrackerContext x, Class c) {
    x.sendActivityEvent(c);
  }

  public static boolean isFragmentReady(TrackerContext x, Fragment f) {
    return x.hasFragmentView(f);
  }

  public static void trackFragment(TrackerContext x, Fragment f) {
    x.trackFragmentViews(f);
  }

  public static void watchFragmentManager(TrackerContext x, FragmentManager fm) {
    x.registerFragmentCallbacks(fm);
  }

  public static void clearViewsFor(TrackerContext x, int position) {
    x.removeViewsFor(position);
  }

  /**
   * Returns the live list, so changes the caller makes affect registration checks.
   */
  public static List getFragmentManagers(TrackerContext x) {
    return x.fragmentManagers;
  }
}
