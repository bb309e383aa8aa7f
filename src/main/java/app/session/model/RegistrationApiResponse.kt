/*
 * Serializable pair of an integer status and registration data that may be null.
 */
package app.session.model

import kotlinx.serialization.Serializable

@Serializable
class RegistrationApiResponse(
	val status: Int,
	val data: RegisterDataApiResponse?
)
