/*
 * Builds an editor-list use case on the API client taken from a fresh CommonKoin container,
 * wrapped in the API and list services.
 */
package editorlist

import api.ApiClientService
import app.common.koin.CommonKoin
import app.editorlist.EditorListApiService
import app.editorlist.service.EditorListService
import counter.state.Counter
import counter.state.PageLoadState

object EditorListFactory {

    fun create(): EditorListUseCase {
        val commonKoin = CommonKoin()

        val editorListService = EditorListService(
            EditorListApiService(
                commonKoin.getKoin().get<ApiClientService>()
            )
        )

        // Each call makes new trackers, so every returned use case starts with its own paging
        // state.
        val lastPageTracker = Counter()
        val itemsTracker = PageLoadState()

        return EditorListUseCaseImpl(
            editorListService,
            itemsTracker,
            lastPageTracker
        )
    }
}
