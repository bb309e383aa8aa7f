/*
 * Serializable string lists for the three password inputs. Snake_case keys map through SerialName,
 * and missing keys give empty lists.
 */
package app.editPassword.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditPasswordFieldsApiModel(
    val password: List<String> = emptyList(),
    @SerialName("password_current")
    val passwordCurrent: List<String> = emptyList(),
    @SerialName("password_repeat")
    val passwordRepeat: List<String> = emptyList(),
)
