/*
 * Serializable list of nullable category ids, read from the JSON key observed_categories and empty
 * when that key is absent.
 */
package app.elvalia.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ObserverCategoryIdListDataApiModel(
  @SerialName(value = "observed_categories")
  val observedCategories: List<Int?> = emptyList()
)
