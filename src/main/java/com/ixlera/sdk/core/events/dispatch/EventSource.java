/*
 * Marker type with no methods, used by listeners to tell which notifier fired.
 */
package com.ixlera.sdk.core.events.dispatch;

public interface EventSource {

}
