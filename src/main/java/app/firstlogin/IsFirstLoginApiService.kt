package app.firstlogin

import api.ApiClientService
import api.model2.DataItemApiModel
import app.common.headers.DefaultHeaders
import isFirstLogin.IsFirstLoginApiModel

class IsFirstLoginApiService(
  private val apiClientService: ApiClientService
) {

  suspend fun isFirstLogin(
  ): DataItemApiModel<IsFirstLoginApiModel> {
    val deserializer =
      DataItemApiModel.serializer(IsFirstLoginApiModel.serializer())
    val headers = DefaultHeaders.get()
    return apiClientService.request(
      url = "/api/swipeto/account/user-application-data",
      type = deserializer,
      headers = headers
    ).getOrElse {
      // Any request failure is swallowed and yields an item with no error and a default
      // IsFirstLoginApiModel.
      DataItemApiModel(
        error = null,
        data = IsFirstLoginApiModel()
      )
    }
  }

}
