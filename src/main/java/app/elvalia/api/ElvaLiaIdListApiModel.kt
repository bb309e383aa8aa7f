/*
 * Serializable reply wrapper with an optional error and optional data, both defaulting to null.
 */
package app.elvalia.api

import api.model2.ObservedDataErrorApiModel
import kotlinx.serialization.Serializable

@Serializable
data class ElvaLiaIdListApiModel(
  val error: ObservedDataErrorApiModel? = null,
  val data: ObserverCategoryIdListDataApiModel? = null
)
