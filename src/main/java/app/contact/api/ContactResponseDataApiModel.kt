/*
 * Data part of a contact reply; both fields default to null when the key is missing.
 */
package app.contact.api

import app.api.form.FormApiModel
import kotlinx.serialization.Serializable

@Serializable
data class ContactResponseDataApiModel(
    val fields: ContactFieldsApiModel? = null,
    val form: FormApiModel? = null,
)
