/*
 * Serializable holder of error strings; decoding fails when the error key is absent.
 */
package app.session.model

import kotlinx.serialization.Serializable

@Serializable
class RegisterFormApiModel(
	val error: List<String>
)
