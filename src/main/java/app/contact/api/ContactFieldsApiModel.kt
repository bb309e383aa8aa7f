/*
 * Holds lists of strings for each contact field under the snake_case JSON keys first_name,
 * last_name, email, phone, subject and message, and any of these may be null.
 */
package app.contact.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContactFieldsApiModel(
    @SerialName("first_name") val firstName: List<String>?,
    @SerialName("last_name") val lastName: List<String>?,
    @SerialName("email") val email: List<String>?,
    @SerialName("phone") val phone: List<String>?,
    @SerialName("subject") val subject: List<String>?,
    @SerialName("message") val message: List<String>?,
)
