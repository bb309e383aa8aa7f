/*
 * Single-item response envelope: optional error text next to the required data payload.
 */
package api.model2

import kotlinx.serialization.Serializable

@Serializable
data class DataItemApiModel<ApiModelType>(val error: String?, val data: ApiModelType) {
    companion object
}
