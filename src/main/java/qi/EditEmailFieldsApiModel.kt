/*
 * Serializable holder of email strings, an empty list when the key is absent.
 */
package qi

import kotlinx.serialization.Serializable

@Serializable
data class EditEmailFieldsApiModel(
    val email: List<String> = listOf()
)
