/*
 * Receives audience-monitoring program events, routing new-program and program event data to
 * separate methods.
 */
package callbacks

import app.analytics7.AudienceMonitoringNewProgramEventData
import app.analytics7.AudienceMonitoringProgramEventData

interface DualItemCallback {
    fun onFirstItem(item: AudienceMonitoringNewProgramEventData)
    fun onSecondItem(item: AudienceMonitoringProgramEventData)
}
