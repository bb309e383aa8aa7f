/*
 * Serializable model that carries only a boolean status, read from the status key.
 */
package app.session.model

import kotlinx.serialization.Serializable

@Serializable
data class RevokeTokenSuccessApiModel(
	val status: Boolean
)
