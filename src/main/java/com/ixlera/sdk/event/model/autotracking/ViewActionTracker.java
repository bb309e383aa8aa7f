/*
 * Base for the view trackers. findClickListener recovers a view's current click listener through
 * reflection so subclasses can chain to it. trackInteraction turns the collected parameters into
 * an interaction event and sends it unless the view's context class is excluded in the
 * auto-tracking settings.
 */
package com.ixlera.sdk.event.model.autotracking;

import android.util.Log;
import android.view.View;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.TrackerParams;
import com.ixlera.sdk.event.model.interaction.AutoTrackingEvent;

import java.lang.reflect.Field;

public abstract class ViewActionTracker {
    // Reads the click listener already set on the view from its hidden listener info.
    public View.OnClickListener findClickListener(View view) {
        View.OnClickListener onClickListener = null;
        try {
            // getDeclaredField throws rather than returning null when the field is absent, so a
            // missing field ends in the NoSuchFieldException branch.
            Field declaredField = Class.forName("android.view.View").getDeclaredField("mListenerInfo");
            Object obj = null;
            if (declaredField != null) {
                declaredField.setAccessible(true);
                obj = declaredField.get(view);
            }
            Field declaredField2 = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
            // A null listener-info object skips the second read, and the result stays null.
            if (!(declaredField2 == null || obj == null)) {
                onClickListener = (View.OnClickListener) declaredField2.get(obj);
            }
        } catch (NoSuchFieldException unused) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException unused2) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException unused3) {
            Log.e("Reflection", "Class Not Found.");
        }
        return onClickListener;
    }

    public void trackInteraction(Class viewClass, String action, TrackerParams.Builder builder) {
        // The action is also copied into the params as viewInteraction, so it has to be added
        // before build.
        builder.add("viewInteraction", action);
        AutoTrackingEvent create = AutoTrackingEvent.create(AutoTrackingEvent.AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeInteraction, action, builder.build());
        // The event is built even for an excluded class; only the send depends on it, and the
        // check compares Class objects, not names.
        if (!Ixlera.settings.tracker.autoTracking.excludedClasses.contains(viewClass)) {
            Tracker.send(create);
        }
    }
}
