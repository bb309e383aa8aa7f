/*
 * Serializable block entry whose id is read from the _id JSON key.
 */
package gf

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlockOnListApiModel(
    @SerialName("_id")
    val id: Int,
    val type: String,
    val title: String?,
)
