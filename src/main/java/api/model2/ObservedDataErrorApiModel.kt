/*
 * Error object of ObservedDataApiModel; code and message lack defaults, so decoding fails when
 * either key is missing.
 */
package api.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.common.service.api.model.ObservedDataErrorApiModel")
data class ObservedDataErrorApiModel(
    @SerialName("code") val code: Int,
    @SerialName("message") val message: String,
)
