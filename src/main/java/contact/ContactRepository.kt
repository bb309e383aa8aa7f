/*
 * Declares a suspending call that turns contact data into a contact form state.
 */
package contact

import app.contact3.ContactData
import app.contact3.ContactFormState

interface ContactRepository {
    suspend fun getContact(contactData: ContactData): ContactFormState
}
