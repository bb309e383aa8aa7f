/*
 * Delete-account response envelope; error and data both default to null, so the input may omit
 * either key or both.
 */
package app.deleteaccount.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.deleteAccount.service.api.model.DeleteAccountApiModel")
data class DeleteAccountApiModel(
    val error: DeleteAccountErrorApiModel? = null,
    val data: DeleteAccountDataApiModel? = null,
) {
    companion object
}
