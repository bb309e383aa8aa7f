/*
 * Lists email entries, each possibly null; an absent key decodes as an empty list.
 */
package app.passwordreset2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetDataFieldsApiModel(@SerialName("email") val email: List<String?> = listOf())
