/*
 * Decodes a response envelope with optional error and data keys; data, typed Unit?, carries no
 * payload.
 */
package api.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.common.service.api.model.ObservedDataApiModel")
data class ObservedDataApiModel(
    @SerialName("error") val error: ObservedDataErrorApiModel? = null,
    @SerialName("data") val data: Unit? = null,
) {
}
