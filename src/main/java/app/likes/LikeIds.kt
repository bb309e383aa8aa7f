/*
 * Serializable set of liked ids, empty when the field is absent.
 */
package app.likes

import kotlinx.serialization.Serializable

@Serializable
data class LikeIds(
    val likes: Set<Int> = emptySet(),
)
