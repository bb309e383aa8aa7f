/*
 * Sets every Attribute in the list as a Firebase Analytics user property, key to value, in list
 * order.
 */
package analytics

import app.analytics2.GoogleAnalyticsUserPropertiesHandler
import app.userproperties.Attribute
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object UserPropertyLogger : GoogleAnalyticsUserPropertiesHandler {
    override fun handleUserProperties(properties: List<Attribute>) {
        properties.forEach { Firebase.analytics.setUserProperty(it.key, it.value) }
    }
}
