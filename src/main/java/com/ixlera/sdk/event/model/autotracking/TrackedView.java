/*
 * Pairs a view with a flag recording whether a tracker has already wrapped its listener, so
 * attachListeners can skip views it has handled.
 */
package com.ixlera.sdk.event.model.autotracking;

import android.view.View;

public class TrackedView {
    private Boolean listenerAttached = Boolean.valueOf(false);
    private View view;

    public TrackedView(Boolean listenerAttached, View view) {
        this.listenerAttached = listenerAttached;
        this.view = view;
    }

    public Boolean isListenerAttached() {
        return this.listenerAttached;
    }

    public View getView() {
        return this.view;
    }

    public void setListenerAttached(Boolean listenerAttached) {
        this.listenerAttached = listenerAttached;
    }
}
