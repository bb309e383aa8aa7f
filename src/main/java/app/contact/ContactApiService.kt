/*
 * Sends contact form data to the backend. The six optional fields go into a map under snake_case
 * keys and are posted through the shared API client, which returns the decoded
 * ContactResponseApiModel wrapped in a Result.
 */
package app.contact

import api.ApiClientService
import app.contact.api.ContactResponseApiModel

class ContactApiService(
    private val apiClientService: ApiClientService
) {

    suspend fun sendContactFormData(
        firstName: String?,
        lastName: String?,
        email: String?,
        subject: String?,
        phone: String?,
        message: String?
    ): Result<ContactResponseApiModel> {
        // Null arguments stay in the map as null values and are not dropped.
        val bodyParams = mapOf(
            "first_name" to firstName,
            "last_name" to lastName,
            "email" to email,
            "subject" to subject,
            "phone" to phone,
            "message" to message
        )

        return apiClientService.post(
            url = "/api/swipeto/contact/send",
            type = ContactResponseApiModel.serializer(),
            body = bodyParams,
        )
    }

    companion object
}
