/*
 * Receives a single audience-monitoring event data item through one method.
 */
package callbacks

import app.analytics7.AudienceMonitoringEventData

interface SingleItemCallback {
    fun onItem(item: AudienceMonitoringEventData)
}
