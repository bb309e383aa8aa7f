package app.session.model

import kotlinx.serialization.Serializable

/**
 * Answer to registering a sign-in provider's account; error is null when it worked.
 */
@Serializable
data class FirebaseRegistrationResponse(
    val error: String? = null,
)
