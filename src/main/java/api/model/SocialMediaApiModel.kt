/*
 * Holds four social media link strings decoded by kotlinx.serialization from their url JSON keys,
 * and each one may be null.
 */
package api.model

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@Suppress("PropertyName")
data class SocialMediaApiModel(
    @SerialName("youtube_url")
    val youtube: String?,
    @SerialName("facebook_url")
    val facebook: String?,
    @SerialName("twitter_url")
    val twitter: String?,
    @SerialName("instagram_url")
    val instagram: String?,
)
