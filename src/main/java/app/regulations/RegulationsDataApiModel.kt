/*
 * Serializable regulations payload: a missing title decodes as null, and missing paragraphs decode
 * as an empty list.
 */
package app.regulations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
public data class RegulationsDataApiModel(
  @SerialName(value = "title") public val title: String? = null,
  @SerialName(value = "paragraphs") public val paragraphs: List<RegulationsParagraphDataApiModel> =
      emptyList()
)
