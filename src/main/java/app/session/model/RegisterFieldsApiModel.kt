/*
 * Holds lists of strings for each registration field and is decoded with kotlinx.serialization.
 */
package app.session.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode as empty lists, and the password_repeat key fills
 * passwordRepeat.
 */
@Serializable
data class RegisterFieldsApiModel(

	val email: List<String> = emptyList(),
	val password: List<String> = emptyList(),
	@SerialName("password_repeat")
	val passwordRepeat: List<String> = emptyList(),
	val regulations: List<String> = emptyList(),
	val error: List<String> = emptyList()
)
