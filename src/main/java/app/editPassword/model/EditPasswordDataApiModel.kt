/*
 * Serializable edit-password payload whose fields and form parts default to null when missing.
 */
package app.editPassword.model

import kotlinx.serialization.Serializable

@Serializable
data class EditPasswordDataApiModel(
    val fields: EditPasswordFieldsApiModel? = null,
    val form: EditPasswordFormApiModel? = null,
)
