/*
 * Callback that receives the firing source and that event's key-value data.
 */
package com.ixlera.sdk.core.events.dispatch;

import java.util.HashMap;

public interface EventListener {
    void onEvent(EventSource eventSource, HashMap<String, Object> info);
}
