/*
 * Implements the repository by handing the user id straight to DeleteAccountService and returning
 * its Outcome unchanged.
 */
package app.account3

import app.deleteaccount.DeleteAccountService
import app.outcome2.Outcome

class DeleteAccountRepositoryImpl(
    private val deleteAccountService: DeleteAccountService
) : DeleteAccountRepository {

    override suspend fun deleteAccount(userId: String): Outcome {
        return deleteAccountService.deleteAccount(userId)
    }
}
