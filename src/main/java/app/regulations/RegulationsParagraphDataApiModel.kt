/*
 * One regulations paragraph. An absent text field falls back to the default.
 */
package app.regulations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
public data class RegulationsParagraphDataApiModel(
  @SerialName(value = "text") public val text: String = ""
)
