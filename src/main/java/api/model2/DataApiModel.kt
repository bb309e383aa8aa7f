/*
 * Generic paged payload: the JSON "total_count" becomes count, next to the decoded item list.
 */
package api.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataApiModel<ApiModelType>(
    @SerialName("total_count") val count: Int,
    val items: List<ApiModelType>
) {
    companion object
}
