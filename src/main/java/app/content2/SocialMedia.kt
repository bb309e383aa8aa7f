/*
 * Holds optional profile links for four social networks, each null when absent.
 */
package app.content2

data class SocialMedia(
    val youtube: String?,
    val facebook: String?,
    val twitter: String?,
    val instagram: String?
)
