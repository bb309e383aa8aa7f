/*
 * Serializable response with optional error and id-list data; either defaults to null when absent.
 */
package app.alvivex

import api.model2.ObservedDataErrorApiModel
import kotlinx.serialization.Serializable

@Serializable
data class AlviVexIdListApiModel(
    val error: ObservedDataErrorApiModel? = null,
    val data: ObserverEditorIdListDataApiModel? = null
)
