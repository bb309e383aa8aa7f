/*
 * Turns user preferences into a list of key/value Attributes rather than an event map, skipping
 * every null preference. All-null input yields an empty list.
 */
package app.analytics3

import app.userproperties.Attribute
import app.preferences.UserPreferences

internal fun subscriptionAttributes(event: UserPreferences): List<Attribute> {
  val properties = mutableListOf<Attribute>()

  // This value is converted with toString(), as are observed content and active devices. The other
  // preferences are passed as they are.
  event.newsletterSubscription?.let {
    properties.add(
      Attribute(
        key = "newsletter_subscription",
        value = it.toString(),
      ),
    )
  }

  event.observedCategories?.let {
    properties.add(Attribute(key = "observed_categries", value = it))
  }

  event.observedJournalists?.let {
    properties.add(Attribute(key = "observed_journalists", value = it))
  }

  event.observedContent?.let {
    properties.add(
      Attribute(
        key = "observed_content",
        value = it.toString(),
      ),
    )
  }

  event.activeDevices?.let {
    properties.add(
      Attribute(
        key = "active_devices",
        value = it.toString(),
      ),
    )
  }

  event.userId?.let {
    properties.add(Attribute(key = "user_id", value = it))
  }

  return properties
}
