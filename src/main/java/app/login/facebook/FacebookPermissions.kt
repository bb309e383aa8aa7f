package app.login.facebook

/**
 * Requests "email" and "public_profile" scopes for basic user profile data.
 */
object FacebookPermissions {

    // Asking for the permissions we'll need to get the users basic data
    val permissions = listOf("email", "public_profile")

}
