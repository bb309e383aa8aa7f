/*
 * Top-level contact reply with an optional error and optional data; the data is read by a custom
 * serializer that turns an array into null.
 */
package app.contact.api

import kotlinx.serialization.Serializable

@Serializable
data class ContactResponseApiModel(
    val error: ContactResponseErrorApiModel?,
    @Serializable(with = ContactResponseDataNullableSerializer::class)
    val data: ContactResponseDataApiModel?,
)
