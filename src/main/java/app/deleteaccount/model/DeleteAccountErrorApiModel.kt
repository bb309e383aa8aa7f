/*
 * Error part of the delete-account response; code and message have no defaults, so decoding
 * requires both.
 */
package app.deleteaccount.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.deleteAccount.service.api.model.DeleteAccountErrorApiModel")
data class DeleteAccountErrorApiModel(
    val code: Int,
    val message: String,
) {
    companion object
}
