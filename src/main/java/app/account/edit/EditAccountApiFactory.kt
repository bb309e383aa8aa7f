package app.account.edit

import app.account2.EditAccountApiService
import app.api.WithAccessTokenHandlingApiClientService
import app.common.koin.CommonKoin
import editaccount.service.EditAccountService

// The API service gets the token-handling client from a fresh dependency lookup.
public fun create(): EditAccountApi {
  // Uses the token-handling client rather than the plain one, since account edits go through that
  // client.
  val editAccountService: EditAccountService = EditAccountService(apiService =
      EditAccountApiService(apiClient =
      CommonKoin().getKoin().c().b().c(WithAccessTokenHandlingApiClientService::class, null,
      null)))
  val result: EditAccountApiImpl = EditAccountApiImpl(editAccountService = editAccountService)
  return result
}
