/*
 * Account source that hands each fetch to AccountService; any exception that call throws reaches
 * the caller unchanged.
 */
package app.account.source

import app.account.Account
import app.account.service.AccountService

class DefaultAccountSource(
    private val accountService: AccountService,
) : AccountSource {
    override suspend fun fetchAccount(): Account {
        return accountService.getAccountData()
    }
}
