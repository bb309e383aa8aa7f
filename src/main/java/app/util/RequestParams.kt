package app.util

/**
 * Parameters every account-data request carries: the source the app reports itself as.
 */
fun createRequestParams(): MutableMap<String, Any?> = mutableMapOf("src" to "swipeto")
