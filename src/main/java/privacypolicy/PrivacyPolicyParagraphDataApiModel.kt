/*
 * One policy paragraph; if the input omits a field, title becomes null and text takes its default.
 */
package privacypolicy

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyPolicyParagraphDataApiModel(
    val title: String? = null,
    val text: String = "",
) {
    companion object
}
