/*
 * Contract for consuming a list of Attribute values as user properties.
 */
package app.analytics2

import app.userproperties.Attribute

interface UserPropertiesHandler {
    fun handleUserProperties(properties: List<Attribute>)
}
