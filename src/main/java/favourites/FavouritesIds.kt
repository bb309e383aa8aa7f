package favourites

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without the key, decoding gives an empty set, and repeated ids collapse into one.
 */
@Serializable
data class FavouritesIds(
    // serialized key is spelled differently from the property name
    @SerialName("favourities")
    val favourites: Set<Int> = emptySet()
)
