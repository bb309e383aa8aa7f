package app.userproperties

/**
 * A user property sent to analytics: its name and its value.
 */
data class Attribute(val key: String, val value: String)
