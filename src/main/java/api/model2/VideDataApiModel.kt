/*
 * Carries tokenizer and VAST URLs; both are nullable without defaults, so under default Json
 * settings each key must appear.
 */
package api.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.common.service.api.model.VideDataApiModel")
data class VideDataApiModel(
    @SerialName("tokenizer_url") val tokenizerUrl: String?,
    @SerialName("vast_url") val vastUrl: String?
)
