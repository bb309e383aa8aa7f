/*
 * Maps the priority string of a notification payload to Android's legacy notification priority and
 * to a channel importance. getPriorityValue(String) compares the input exactly and
 * case-sensitively against each constant's API name. When nothing matches it returns UNKNOWN,
 * which carries the same default values as NORMAL. A null input also yields UNKNOWN, because
 * equals on a non-null name returns false for null.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import android.app.Notification;
import android.app.NotificationManager;

public enum Priority {

    NORMAL("NORMAL", Notification.PRIORITY_DEFAULT,NotificationManager.IMPORTANCE_DEFAULT),
    HIGH("HIGH", Notification.PRIORITY_HIGH, NotificationManager.IMPORTANCE_HIGH),
    UNKNOWN("UNKNOWN", Notification.PRIORITY_DEFAULT,NotificationManager.IMPORTANCE_DEFAULT);

    private final String apiName;
    private final int priorityValue;
    private final int importance;

    Priority(String apiName, int priority, int importance) {
        this.apiName = apiName;
        this.priorityValue = priority;
        this.importance = importance;
    }

    public String getApiName() {
        return apiName;
    }

    public int getImportance() {
        return importance;
    }

    public int getPriorityValue() {
        return priorityValue;
    }

    public static Priority getPriorityValue(String priority) {
        for(Priority i : Priority.values()) {
            if(i.getApiName().equals(priority)) return i;
        }
        return UNKNOWN;
    }
}
