/*
 * Builds a contact repository by hand, wrapping ContactService and ContactApiService around an
 * ApiClientService taken from Koin.
 */
package contact

import api.ApiClientService
import app.common.koin.CommonKoin
import app.contact.ContactApiService
import app.contact4.ContactService

object ContactRepositoryProvider {
    /**
     * Each call creates a new CommonKoin and a new object chain.
     */
    fun create(): ContactRepository {
        return ContactRepositoryImpl(
            contactService = ContactService(
                ContactApiService(
                    apiClientService = CommonKoin().getKoin().get<ApiClientService>()
                )
            )
        )
    }
}
