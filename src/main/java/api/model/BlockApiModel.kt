/*
 * Serializable block that holds an id, a type, a nullable title and its list of items.
 */
package api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.block.service.api.block.model.BlockApiModel")
data class BlockApiModel(
    @SerialName("_id")
    val id: Int,
    val type: String,
    val title: String?,
    val items: List<ItemApiModel> = listOf()
)
