/*
 * Forwards app analytics events to the SDK Tracker. Each EventData is first remapped, then turned
 * into a CustomEvent with a name, a screen name and typed parameters.
 */
package app.tracking

import app.analytics2.IxleraAnalyticsEventHandler
import app.event.EventData
import com.ixlera.sdk.event.Tracker
import com.ixlera.sdk.event.TrackerParams
import com.ixlera.sdk.event.model.CustomEvent

object EventTracker : IxleraAnalyticsEventHandler {
    override fun onEvent(eventData: EventData) {
        // The mapping runs before the conversion, so the tracker parameters already use productId.
        val eventData = mapEventData(eventData)

        Tracker.send(eventData.toCustomEvent())
    }

    // tutaj mozna dowolnei przetwarzac
    private fun mapEventData(eventData: EventData): EventData {
        val params =
            if (eventData.name == "view_content") {
                val mutableParams = eventData.params.toMutableMap()

                // remove returns null when "id" is missing, so no productId key is added in that
                // case. For example, {id=42} becomes {productId=42}.
                mutableParams.remove("id")?.let { mutableParams["productId"] = it }

                mutableParams
            } else {
                eventData.params
            }

        return eventData.copy(params = params)
    }

    /**
     * The same "view_content" check renames the event to "product.view". Every other name is sent
     * unchanged.
     */
    private fun getEventName(eventData: EventData): String =
        if (eventData.name == "view_content") "product.view" else eventData.name

    private fun EventData.toTrackerParams(): TrackerParams {
        val builder = TrackerParams.Builder()

        for ((key, value) in params) {
            // Values that are not String, Int, Long or Boolean, such as a Double, are dropped and
            // not sent.
            when (value) {
                is String -> builder.add(key, value)
                is Int -> builder.add(key, value)
                is Long -> builder.add(key, value)
                is Boolean -> builder.add(key, value)
            }
        }

        return builder.build()
    }

    /**
     * Returns an empty screen name when "screen_name" is missing or is not a String.
     */
    private fun EventData.getScreenName() = params["screen_name"] as? String ?: ""

    private fun EventData.toCustomEvent() =
        CustomEvent(
            getEventName(this),
            getScreenName(),
            this.toTrackerParams(),
        )
}
