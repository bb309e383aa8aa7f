/*
 * Describes a playable video and its metadata, mapping JSON keys of mixed naming styles onto
 * Kotlin properties; formats nests a list of VideoSourceApiModel entries, and every field except
 * timeShift must be present when decoding.
 */
package api.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The escaped dollar keeps "$token" a literal key rather than a Kotlin string template; timeShift
 * becomes false when its key is absent.
 */
@Serializable
@SerialName("co.dalmelor.tvpteen.common.service.api.model.VideoMaterialDataApiModel")
data class VideoMaterialDataApiModel(
    @SerialName("url") val url: String,
    @SerialName("status") val status: String,
    @SerialName("videoId") val videoId: Int,
    @SerialName("platform") val platform: String,
    @SerialName("userIp") val userIp: String,
    @SerialName("adaptive") val adaptive: Boolean,
    @SerialName("live") val live: Boolean,
    @SerialName("title") val title: String,
    @SerialName("duration") val duration: Long,
    @SerialName("countryIsDefault") val countryIsDefault: Boolean,
    @SerialName("mimeType") val mimeType: String,
    @SerialName("ads_enabled") val adsEnabled: Boolean,
    @SerialName("distribution_model") val distributionModel: String,
    @SerialName("timeShift") val timeShift: Boolean = false,
    @SerialName("formats") val formats: List<VideoSourceApiModel>,
    @SerialName("\$token") val token: String
)
