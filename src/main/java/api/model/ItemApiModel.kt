/*
 * Holds one item decoded from JSON by kotlinx.serialization, with each property bound to its wire
 * key through SerialName. Its four optional image variants are returned by the ApiEndpoints
 * overrides in this order: 16x9, 16x12, 16x7, 9x16.
 */
package api.model

import api.model2.ApiEndpoints
import api.model2.CategoryApiModel
import kotlinx.serialization.SerialName

/**
 * Only playable and breadcrumbs have defaults. A missing playable key decodes as false, and a
 * missing breadcrumbs key decodes as an empty list, but an explicit null for breadcrumbs stays
 * null.
 */
@kotlinx.serialization.Serializable
@Suppress("PropertyName")
data class ItemApiModel(
    @SerialName("_id")
    val id: Int,
    @SerialName("type")
    val type: String,
    @SerialName("title")
    val title: String,
    @SerialName("url")
    val url: String,
    @SerialName("lead")
    val lead: String?,
    @SerialName("image_16x9")
    val image_16x9: ImageApiModel?,
    @SerialName("image_16x7")
    val image_16x7: ImageApiModel?,
    @SerialName("image_16x12")
    val image_16x12: ImageApiModel?,
    @SerialName("image_9x16")
    val image_9x16: ImageApiModel?,
    @SerialName("release_date")
    val releaseDate: Long?,
    @SerialName("modify_date")
    val modifyDate: Long?,
    @SerialName("duration")
    val duration: Int?,
    @SerialName("playable")
    val playable: Boolean = false,
    @SerialName("current")
    val current: Boolean?,
    @SerialName("editor")
    val editor: EditorApiModel?,
    @SerialName("comments")
    val comments: Boolean,
    @SerialName("point_of_origin")
    val pointOfOrigin: String?,
    @SerialName("statistics")
    val statistics: StatisticsApiModel,
    @SerialName("audio_data")
    val audioData: AudioDataApiModel?,
    @SerialName("breadcrumbs")
    val breadcrumbs: List<CategoryApiModel>? = emptyList(),
) : ApiEndpoints {
    /**
     * Any of these four overrides may return null, since every image property is nullable.
     */
    override fun loadFirst() = image_16x9
    override fun loadSecond() = image_16x12
    override fun loadThird() = image_16x7
    override fun loadFourth() = image_9x16
}
