/*
 * Builds an EditAccountApi by chaining objects. The token-handling client comes from Koin's root
 * scope and goes into EditAccountApiService. That is wrapped by EditAccountService, which
 * EditAccountApiImpl delegates to.
 */
package app.account.edit

import app.account2.EditAccountApiService
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import org.koin.core.annotation.KoinInternalApi
import editaccount.service.EditAccountService

public object EditAccountApiFactory {
// The API service gets the token-handling client from a fresh dependency lookup.
@OptIn(KoinInternalApi::class)
public fun create(): EditAccountApi {
  // Each create call builds a new service chain, and nothing here caches it.
  val editAccountService: EditAccountService = EditAccountService(editAccountApiService =
      EditAccountApiService(apiClientService =
      CommonKoin().getKoin().scopeRegistry.rootScope.get<WithAccessTokenHandlingApiClientService>(WithAccessTokenHandlingApiClientService::class, null,
      null)))
  val result: EditAccountApiImpl = EditAccountApiImpl(editAccountService = editAccountService)
  return result
}
}
