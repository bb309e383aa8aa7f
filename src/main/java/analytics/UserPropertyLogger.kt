package analytics

import app.analytics2.GoogleAnalyticsUserPropertiesHandler
import app.attribute.Attribute
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object UserPropertyLogger : GoogleAnalyticsUserPropertiesHandler {
    override fun handleUserProperties(properties: List<Attribute>) {
        // Each attribute is sent as its own call, in list order, so a repeated key leaves the last
        // value; an empty list sets nothing.
        properties.forEach { Firebase.analytics.setUserProperty(it.key(), it.value()) }
    }
}
