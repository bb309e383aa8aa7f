/*
 * Holds one FAQ paragraph for kotlinx.serialization; title and text are required, while the
 * optional JSON key "head_title" fills headTitle.
 */
package faq

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.faq.service.api.model.FAQParagraphApiModel")
data class FAQParagraphApiModel(
    @SerialName("head_title")
    val headTitle: String? = null,
    val title: String,
    val text: String
)
