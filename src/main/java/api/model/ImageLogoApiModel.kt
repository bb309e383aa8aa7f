package api.model

import kotlinx.serialization.Serializable

/**
 * A category's logo.
 */
@Serializable
data class ImageLogoApiModel(
    val url: String,
)
