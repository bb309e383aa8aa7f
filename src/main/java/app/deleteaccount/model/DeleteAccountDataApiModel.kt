/*
 * Success payload of the delete-account response, grouping field data and form data.
 */
package app.deleteaccount.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to a default-constructed instance rather than failing.
 */
@Serializable
@SerialName("co.dalmelor.tvpteen.deleteAccount.service.api.model.DeleteAccountDataApiModel")
data class DeleteAccountDataApiModel(
    val fields: DeleteAccountFieldsDataApiModel = DeleteAccountFieldsDataApiModel(),
    val form: DeleteAccountFormDataApiModel = DeleteAccountFormDataApiModel(),
) {
    companion object
}
