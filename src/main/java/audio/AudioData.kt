/*
 * Serializable holder for a single audio URL string.
 */
package audio

import kotlinx.serialization.Serializable

@Serializable
data class AudioData(
    val url: String,
)
