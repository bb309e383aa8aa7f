/*
 * Model of video details decoded with kotlinx.serialization; SerialName annotations map JSON keys
 * such as release_date onto properties. It implements ApiEndpoints and BreadcrumbSource, exposing
 * breadcrumbs and four optional image variants through ordered load methods.
 */
package app.video

import api.model.EditorApiModel
import api.model.ImageApiModel
import api.model.StatisticsApiModel
import api.model2.ApiEndpoints
import api.model2.CategoryApiModel
import api.model2.VideDataApiModel
import app.content2.BreadcrumbSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is this type's serial name, used as its polymorphic discriminator;
 * absent playable decodes as false and absent breadcrumbs as an empty list.
 */
@Serializable
@SerialName("co.dalmelor.tvpteen.details.video.service.api.model.VideoDetailsApiModel")
data class VideoDetailsApiModel(

  @SerialName("_id")
  val id: Int,

  val type: String,

  val title: String,

  val url: String,
  val lead: String?,

  @SerialName("release_date")
  val releaseDate: Long?,
  @SerialName("modify_date")
  val modifyDate: Long?,
  val duration: Int,
  val playable: Boolean = false,
  val current: Boolean?,
  val editor: EditorApiModel?,

  override val breadcrumbs: List<CategoryApiModel>? = emptyList(),
  val comments: Boolean,

  val statistics: StatisticsApiModel,

  @SerialName("webview_url")
  val webViewUrl: String,
  val image_16x9: ImageApiModel?,
  val image_16x7: ImageApiModel?,
  val image_16x12: ImageApiModel?,
  val image_9x16: ImageApiModel?,
  @SerialName("video_data")
  val videoData: VideDataApiModel,

  ) : ApiEndpoints, BreadcrumbSource {
  /**
   * Images are offered in the order 16x9, 16x12, 16x7, 9x16, and any may be null.
   */
  override fun loadFirst() = image_16x9
  override fun loadSecond() = image_16x12
  override fun loadThird() = image_16x7
  override fun loadFourth() = image_9x16
}
