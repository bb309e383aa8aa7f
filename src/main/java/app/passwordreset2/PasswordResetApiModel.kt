/*
 * Holds a password-reset response: a status code, and data that is null when the server sends a
 * JSON array.
 */
package app.passwordreset2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordResetApiModel(
    @SerialName("status") val status: Int,
    @SerialName("data")
    @Serializable(with = PasswordResetDataApiModelNullableSerializer::class) val data: PasswordResetDataApiModel?
)
