/*
 * Serializable form response that holds error and info message lists, both empty by default.
 */
package app.editPassword.model

import kotlinx.serialization.Serializable

@Serializable
data class EditPasswordFormApiModel(
    val error: List<String> = listOf(),
    val info: List<String> = listOf()
) {
    companion object
}
