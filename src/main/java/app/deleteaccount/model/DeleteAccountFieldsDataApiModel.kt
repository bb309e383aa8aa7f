/*
 * Delete-account field data; the password key holds a list of strings and decodes as empty when
 * absent.
 */
package app.deleteaccount.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.deleteAccount.service.api.model.DeleteAccountFieldsDataApiModel")
data class DeleteAccountFieldsDataApiModel(
    val password: List<String> = listOf(),
) {
    companion object
}
