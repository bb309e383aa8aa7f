/*
 * Serializable payload pairing optional field data with optional form data, both null when absent.
 */
package qi

import kotlinx.serialization.Serializable

@Serializable
data class EditEmailDataApiModel(
    val fields: EditEmailFieldsApiModel? = null,
    val form: EditEmailFormApiModel? = null
)
