/*
 * Supplies editors page by page: the base class does the paging and the editor list service does
 * the fetching.
 */
package editorlist

import app.content.Editor
import app.editorlist.service.EditorListService
import app.pagination2.AbstractPagedDataUseCase
import counter.state.Counter
import counter.state.PageLoadState

class EditorListUseCaseImpl(
    private val editorListService: EditorListService,
    itemsTracker: PageLoadState,
    lastPageTracker: Counter
) : AbstractPagedDataUseCase<Editor>(itemsTracker, lastPageTracker),
    EditorListUseCase {
    override suspend fun getEditorList(): List<Editor> {
        // The lambda passes the page value it gets from nextItems to the service, and nextItems
        // returns the result.
        return nextItems { page ->
            editorListService.getEditorList(page)
        }

    }
}
