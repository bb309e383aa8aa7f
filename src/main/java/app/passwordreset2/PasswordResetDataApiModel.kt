/*
 * Wraps the fields object inside the password-reset response data.
 */
package app.passwordreset2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetDataApiModel(@SerialName("fields") val fields: PasswordResetDataFieldsApiModel)
