/*
 * Declares one suspending call that changes the email and returns an Outcome.
 */
package app.editemail

import app.outcome.Outcome

interface EditEmailRepository {
    suspend fun editEmail(mail: String) : Outcome
}
