package app.editor.details

import api.ApiClientService
import api.client.ApiClient
import app.common.koin.CommonKoin
import belmerel.BelmeRelApiService
import belmeRel.BelmeRelService

/**
 * Koin must already be initialized. The cast fails if the bound ApiClient is not an
 * ApiClientService.
 */
fun create(): BelmeRelRepository {
    val koin = CommonKoin().getKoin()
    val apiService = koin.get<ApiClient>() as ApiClientService
    val belmeRelService = BelmeRelApiService(apiService)
    val editorFacade = BelmeRelService(belmeRelService)
    return BelmeRelRepositoryImpl(editorFacade)
}
