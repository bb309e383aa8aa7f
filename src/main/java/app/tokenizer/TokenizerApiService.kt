/*
 * Fetches video material data from a token URL through an ApiClientService, by default a
 * DelegatingApiClient, decoding the response with VideoMaterialDataApiModel's serializer.
 */
package app.tokenizer

import api.ApiClientService
import api.model2.VideoMaterialDataApiModel

class TokenizerApiService(
    private val apiClientService: ApiClientService = DelegatingApiClient()
){
    /**
     * Only the URL and serializer are given, so params and headers take the defaults of get.
     */
    suspend fun getMaterialData(tokenUrl: String): Result<VideoMaterialDataApiModel> =
        apiClientService.get(
           tokenUrl,
           VideoMaterialDataApiModel.serializer()
        )
}
