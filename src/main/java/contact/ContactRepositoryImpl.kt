/*
 * Implements the contact repository by handing each call straight to ContactService.
 */
package contact

import app.contact3.ContactData
import app.contact3.ContactFormState
import app.contact4.ContactService

class ContactRepositoryImpl internal constructor(
    private val contactService: ContactService
) : ContactRepository {

    override suspend fun getContact(contactData: ContactData): ContactFormState {
        // Returns the state from sendContactData as is, with no mapping or caching.
        return contactService.sendContactData(contactData)
    }
}
