package app.editor.details

import api.ApiClientService
import app.common.koin.CommonKoin
import belmerel.BelmeRelApiService
import belmeRel.BelmeRelService

object BelmeRelModule {
    /**
     * Koin must already be initialized; the editor page needs no access token, so the plain
     * client is used.
     */
    fun create(): BelmeRelRepository {
        val koin = CommonKoin().getKoin()
        val apiService = koin.get<ApiClientService>()
        val belmeRelService = BelmeRelApiService(apiService)
        val editorFacade = BelmeRelService(belmeRelService)
        return BelmeRelRepositoryImpl(editorFacade)
    }
}
