/*
 * Subtype of UserPropertiesHandler that adds no members; UserPropertiesDelegate forwards to it.
 */
package app.analytics2

interface GoogleAnalyticsUserPropertiesHandler : UserPropertiesHandler
