/*
 * Loads the regulations page and decodes the body as a single data item wrapping
 * RegulationsDataApiModel. It unwraps the response with getOrThrow, so callers get the model
 * rather than a Result.
 */
package app.regulations

import api.ApiClientService
import api.model2.DataItemApiModel
import app.errors.getOrThrow
import kotlinx.serialization.KSerializer

public class RegulationsApiService(
  private val apiClient: ApiClientService
) {
  public suspend fun getRegulationsOrThrow(): DataItemApiModel<RegulationsDataApiModel> {
    val typeInfo: KSerializer<DataItemApiModel<RegulationsDataApiModel>> =
        DataItemApiModel.Companion.serializer(typeSerial0=RegulationsDataApiModel.Companion.serializer())
    val response: Result<DataItemApiModel<RegulationsDataApiModel>> = apiClient.get(url =
        "/api/swipeto/page/regulations", type=typeInfo)
    val result: DataItemApiModel<RegulationsDataApiModel> = response.getOrThrow()
    return result
  }
}
