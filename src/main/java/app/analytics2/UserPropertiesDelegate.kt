/*
 * Implements UserPropertiesHandler by passing every properties list unchanged to the wrapped
 * Google Analytics handler, with no filtering of its own.
 */
package app.analytics2

import app.userproperties.Attribute

class UserPropertiesDelegate(
    private val googleAnalyticsUserPropertiesHandler: GoogleAnalyticsUserPropertiesHandler,
) : UserPropertiesHandler {
    override fun handleUserProperties(properties: List<Attribute>) {
        googleAnalyticsUserPropertiesHandler.handleUserProperties(properties)
    }
}
