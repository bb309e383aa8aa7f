/*
 * Decoded privacy-policy page; a missing title becomes null and missing paragraphs an empty list.
 */
package privacypolicy

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyPolicyDataApiModel(
    val title: String? = null,
    val paragraphs: List<PrivacyPolicyParagraphDataApiModel> = emptyList(),
) {
    companion object
}
