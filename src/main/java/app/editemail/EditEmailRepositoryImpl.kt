/*
 * Passes the email string unchanged to EditEmailService and returns its Outcome; nothing is
 * checked or caught here.
 */
package app.editemail

import app.editemail.service.EditEmailService
import app.outcome.Outcome

class EditEmailRepositoryImpl(private val editEmailService: EditEmailService)
    : EditEmailRepository {
    override suspend fun editEmail(mail: String): Outcome {
        return editEmailService.editEmail(mail)
    }
}
