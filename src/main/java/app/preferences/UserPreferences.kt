package app.preferences

/**
 * What is known of the user for analytics user properties; a null field is left out of them.
 */
data class UserPreferences(
    val newsletterSubscription: Boolean? = null,
    val observedCategories: String? = null,
    val observedJournalists: String? = null,
    val observedContent: Int? = null,
    val activeDevices: Int? = null,
    val userId: String? = null,
)
