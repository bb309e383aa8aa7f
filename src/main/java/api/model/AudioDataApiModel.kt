/*
 * Serializable model that holds the URL of an audio resource.
 */
package api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.block.service.api.block.model.AudioDataApiModel")
data class AudioDataApiModel(
    val url: String
)
