/*
 * Routes any AudienceMonitoringEventBase to its mapper: analytics events to
 * AnalyticsEvent.toEvent, and new-program and program-action events to toScreenEvent and
 * toActionEvent.
 */
package analytics2

import app.analytics7.AnalyticsEvent
import app.analytics7.AudienceMonitoringEventBase
import app.analytics7.BaseEntity
import app.analytics7.ProgramEvent

fun AudienceMonitoringEventBase.toEvent(): BaseEntity =
    when (val event = this) {
        is AnalyticsEvent -> event.toEvent()
        is ProgramEvent.NewProgramEvent -> event.toScreenEvent()
        is ProgramEvent.ProgramEventData -> event.toActionEvent()
    }
