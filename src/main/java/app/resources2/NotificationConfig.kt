package app.resources2

import android.content.Intent

/** What the playback notification opens when tapped. */
class NotificationConfig(private val intent: Intent) {
    /**
     * Returns the same Intent instance each time, not a copy.
     */
    fun activityIntent(): Intent = intent
}
