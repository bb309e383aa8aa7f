/*
 * Serializable model holding a single consent configuration text under a fixed serial name.
 */
package app.consent.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("co.dalmelor.tvpteen.cmp.service.api.model.ConsentConfiguration")
data class ConsentConfiguration(val text: String)
