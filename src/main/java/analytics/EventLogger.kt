/*
 * Logs each tracked event to Firebase Analytics under its name, with toBundle copying the event's
 * params into the Bundle sent with it.
 */
package analytics

import android.os.Bundle
import app.analytics2.GoogleAnalyticsEventHandler
import app.event.EventData
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object EventLogger : GoogleAnalyticsEventHandler {
    override fun track(eventData: EventData) {
        Firebase.analytics.logEvent(eventData.name, toBundle(eventData))
    }

    fun toBundle(eventData: EventData): Bundle = Bundle().apply {
        // Only String, Int, Long and Boolean values are put; any other type, or null, matches no
        // branch and is left out.
        eventData.params.forEach { (key, value) ->
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
            }
        }
    }
}
