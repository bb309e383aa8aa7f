/*
 * Holds a news item's details as decoded by kotlinx.serialization, mapping the JSON keys to
 * properties. It exposes its four image variants through the ApiEndpoints load order and its
 * breadcrumbs through BreadcrumbSource.
 */
package app.news

import api.model.EditorApiModel
import api.model.ImageApiModel
import api.model.StatisticsApiModel
import api.model2.ApiEndpoints
import api.model2.CategoryApiModel
import app.content2.BreadcrumbSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only breadcrumbs has a default, so only it may be missing from the JSON under default Json
 * settings. Nullable properties without defaults must still appear, even if their value is null.
 */
@Serializable
data class NewsDetailsApiModel(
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
    @SerialName("release_date")
    val releaseDate: Long?,
    @SerialName("modify_date")
    val modifyDate: Long?,
    @SerialName("editor")
    val editor: EditorApiModel?,
    @SerialName("breadcrumbs")
    override val breadcrumbs: List<CategoryApiModel>? = emptyList(),
    @SerialName("comments")
    val comments: Boolean,
    @SerialName("statistics")
    val statistics: StatisticsApiModel,
    @SerialName("webview_url")
    val webViewUrl: String,
    @SerialName("image_16x9")
    val image_16x9: ImageApiModel?,
    @SerialName("image_16x7")
    val image_16x7: ImageApiModel?,
    @SerialName("image_16x12")
    val image_16x12: ImageApiModel?,
    @SerialName("image_9x16")
    val image_9x16: ImageApiModel?,
): ApiEndpoints, BreadcrumbSource {

    /**
     * The loaders go 16x9, 16x12, 16x7, then 9x16, so 16x12 comes before 16x7.
     */
    override fun loadFirst(): ImageApiModel? = image_16x9
    override fun loadSecond(): ImageApiModel? = image_16x12
    override fun loadThird(): ImageApiModel? = image_16x7
    override fun loadFourth(): ImageApiModel? = image_9x16
}
