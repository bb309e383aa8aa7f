/*
 * Serializable contact response error body: a numeric code plus a message.
 */
package app.contact.api

import kotlinx.serialization.Serializable

@Serializable
data class ContactResponseErrorApiModel(
    val code: Int,
    val message: String
)
