/*
 * Serializable API payload carrying delete-account form errors, empty by default.
 */
package app.deleteaccount.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteAccountFormDataApiModel(
    val error: List<String> = emptyList()
)
