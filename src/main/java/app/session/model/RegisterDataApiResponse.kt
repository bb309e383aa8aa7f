/*
 * Registration payload whose fields and form parts default to null when absent.
 */
package app.session.model

import kotlinx.serialization.Serializable

@Serializable
data class RegisterDataApiResponse(
    val fields: RegisterFieldsApiModel? = null,
    val form: RegisterFormApiModel? = null,
) {
    companion object;
}
