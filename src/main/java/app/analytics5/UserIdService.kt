/*
 * Keeps the user id in storage: fetchAndUpdateUserId copies it from the account data, userId reads
 * it back, and clearUserId removes it.
 */
package app.analytics5

import app.account.service.AccountService
import app.privacy.user.UserIdStorage

class UserIdService(
    private val userIdStorage: UserIdStorage,
    private val accountService: AccountService,
) {

    suspend fun fetchAndUpdateUserId() {
        val account = accountService.getAccountData()
        userIdStorage.userId = account.userId
    }

    val userId: String
        get() = userIdStorage.userId

    fun clearUserId() {
        userIdStorage.clearUserId()
    }
}
