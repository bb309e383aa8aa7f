/*
 * Immutable value pairing an event name with a map of named parameters.
 */
package app.event

data class EventData(val name: String, val params: Map<String, Any>)
