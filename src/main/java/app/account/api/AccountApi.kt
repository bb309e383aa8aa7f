package app.account.api

import account.api.model.AccountApiModel
import api.ApiClientService
import api.model2.DataItemApiModel

/**
 * The signed-in account's details; the client given must send the access token.
 */
class AccountApi(private val apiClientService: ApiClientService) {

    /** A failed request throws. */
    suspend fun getAccount(): DataItemApiModel<AccountApiModel> =
        apiClientService.request(
            url = "/api/swipeto/account/details",
            type = DataItemApiModel.serializer(AccountApiModel.serializer()),
        ).getOrThrow()
}
