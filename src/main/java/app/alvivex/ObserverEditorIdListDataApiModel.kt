/*
 * Holds the observed_editors JSON array: a missing field gives an empty list, and entries may be
 * null.
 */
package app.alvivex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ObserverEditorIdListDataApiModel(
    @SerialName("observed_editors") val observedEditors: List<Int?> = emptyList()
)
