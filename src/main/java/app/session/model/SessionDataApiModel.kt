/*
 * Generic serializable envelope holding an integer status and data of the type the caller chooses.
 */
package app.session.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionDataApiModel<DataApiModel>(
	val status: Int,
	val data: DataApiModel
)
