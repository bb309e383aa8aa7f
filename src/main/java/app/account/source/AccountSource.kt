/*
 * Suspending contract for fetching one Account.
 */
package app.account.source

import app.account.Account

interface AccountSource {
    suspend fun fetchAccount(): Account
}
