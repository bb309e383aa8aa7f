package audio

import api.model.EditorApiModel
import api.model.ImageApiModel
import api.model.StatisticsApiModel
import app.content2.BreadcrumbSource
import api.model2.CategoryApiModel
import api.model2.ApiEndpoints
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name is the type discriminator when this model is encoded or decoded
 * polymorphically, so changing it breaks existing payloads. Only playable, breadcrumbs and
 * audioUrl have defaults. Every other field, including the nullable ones, must be present as a
 * key, or decoding throws. audioUrl is a body property, so it is serialized too. If the input has
 * an "audioUrl" key, that value replaces the one copied from audioData.url.
 */
@Serializable
@SerialName("co.dalmelor.tvpteen.details.audio.service.api.model.AudioDetailsApiModel")
/**
 *Modèle de données pour représenter les données API d'un audio.
 *@property id L'identifiant de l'audio.
 *@property type Le type de l'audio.
 *@property title Le titre de l'audio.
 *@property url L'URL de l'audio.
 *@property lead La description de l'audio.
 *@property releaseDate La date de publication de l'audio.
 *@property modifyDate La date de modification de l'audio.
 *@property duration La durée de l'audio.
 *@property playable Indique si l'audio est lisible.
 *@property editor Les informations sur l'éditeur de l'audio.
 *@property breadcrumbs La liste des éléments de navigation.
 *@property comments Indique si les commentaires sont activés pour l'audio.
 *@property statistics Les statistiques de l'audio.
 *@property webViewUrl L'URL de l'audio pour la WebView.
 *@property audioData Les données audio.
 *@property audioUrl L'URL du flux audio, par défaut celle de audioData.
 */
data class AudioDetailsApiModel(
    // Contenu
    @SerialName("_id") val id: Int,
    @SerialName("type") val type: String,
    @SerialName("title") val title: String,
    @SerialName("url") val url: String,
    @SerialName("lead") val lead: String?,
    @SerialName("release_date") val releaseDate: Long?,
    @SerialName ("modify_date") val modifyDate: Long?,
    @SerialName("duration") val duration: Int,
    @SerialName("playable") val playable: Boolean = false,
    @SerialName("current") val current: Boolean?,
    // Éditeur
    @SerialName ("editor") val editor: EditorApiModel?,
    // Fil d'ariane
    @SerialName("breadcrumbs") override val breadcrumbs: List<CategoryApiModel> = emptyList(),
    // Commentaires
    @SerialName("comments") val comments :Boolean,
    // Statistiques
    @SerialName("statistics") val statistics: StatisticsApiModel,
    @SerialName("webview_url") val webViewUrl: String,
    // Données audio
    @SerialName("audio_data") val audioData: AudioData?,
    // Images
    @SerialName("image_16x9") val image_16x9: ImageApiModel?,
    @SerialName("image_16x7") val image_16x7: ImageApiModel?,
    @SerialName("image_16x12") val image_16x12: ImageApiModel?,
    @SerialName("image_9x16") val image_9x16: ImageApiModel?
) : ApiEndpoints,BreadcrumbSource {
    // Hors du constructeur : exclu de equals, hashCode et toString
    @SerialName("audioUrl") val audioUrl: String? = audioData?.url

    /**
     * The image getters go in the order 16x9, 16x12, 16x7, 9x16, which is not the declaration
     * order. Each getter returns null when its image is absent.
     */
    override fun loadFirst(): ImageApiModel? = image_16x9
    override fun loadSecond(): ImageApiModel? = image_16x12
    /**
     * The third slot is 16x7, not 16x12.
     */
    override fun loadThird(): ImageApiModel? = image_16x7
    override fun loadFourth(): ImageApiModel? = image_9x16

}
