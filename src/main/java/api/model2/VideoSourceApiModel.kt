/*
 * Serializable record of one video stream with its type, bitrates, flags and URL; no field has a
 * default, so decoding requires every key.
 */
package api.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.common.service.api.model.VideoSourceApiModel")
data class VideoSourceApiModel(
    val mimeType: String,
    val totalBitrate: Long,
    val videoBitrate: Long,
    val audioBitrate: Long,
    val adaptive: Boolean,
    val url: String,
    val downloadable: Boolean,
) {
    companion object
}
