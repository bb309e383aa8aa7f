/*
 * Holds one FAQ entry decoded by kotlinx.serialization; the JSON key "_id" fills id, and missing
 * type, title or paragraphs take their defaults.
 */
package faq

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.faq.service.api.model.FAQApiModel")
data class FAQApiModel(
    @SerialName("_id")
    val id: String,
    val type: String? = null,
    val title: String? = null,
    val paragraphs: List<FAQParagraphApiModel> = emptyList()
)
