/*
 * Sends each AudienceMonitoringEventData it receives as a Gemius AudienceEvent, with the mapped
 * event type and the event's params as extra parameters.
 */
package app.audience2

import android.content.Context
import app.analytics7.AudienceMonitoringEventData
import callbacks.SingleItemCallback
import com.gemius.sdk.audience.AudienceEvent

internal class AudienceEventSender(
    private val context: Context
) : SingleItemCallback {

    /**
     * A new AudienceEvent is built for every item, so nothing is kept between calls.
     */
    override fun onItem(audienceMonitoringEvent: AudienceMonitoringEventData) {
        AudienceEvent(context).apply {
            setEventType(audienceMonitoringEvent.eventType.toGemiusEventType())
            setExtraParameters(audienceMonitoringEvent.params)
        }.sendEvent()
    }
}
