/*
 * Immutable holder for a single int position, read back through getPosition.
 */
package com.ixlera.sdk.event.model.autotracking;

public class ViewPosition {
    private int position;

    public ViewPosition(int position, ViewActionTracker viewActionTracker) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }
}
