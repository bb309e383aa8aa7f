/*
 * Contract for deleting a user account by its id, reporting the result as an Outcome.
 */
package app.account3

import app.outcome2.Outcome

interface DeleteAccountRepository {

    suspend fun deleteAccount(userId: String): Outcome
}
