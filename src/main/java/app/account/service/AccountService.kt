/*
 * Fetches the account through AccountApi and maps the response's data with toMediaItem into the
 * returned Account.
 */
package app.account.service

import app.account.api.AccountApi
import app.account.Account
import app.content.mapping.toMediaItem

class AccountService(private val accountApiService: AccountApi) {
    suspend fun getAccountData(): Account {
        val response = accountApiService.getAccount()

        return response.data.toMediaItem()
    }
}
