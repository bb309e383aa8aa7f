/*
 * Hands the continue-watching list to the in-memory list pager with a page size of 2.
 */
package continuewatching

import app.continuewatching.ContinueWatchingRepository
import app.pagination.AbstractInMemoryListPagingUseCase
import app.progress.ItemProgress

class ContinueWatchingItemsInMemoryPagingUseCase(
    private val continueWatchingUseCase: ContinueWatchingRepository,
) : AbstractInMemoryListPagingUseCase<ItemProgress>(
    pageSize = 2,
) {

    /**
     * The returned lambda loads the list from the repository only when the pager invokes it.
     */
    override fun createPageFetcher(): suspend () -> List<ItemProgress> = {
        continueWatchingUseCase.getContinueWatching()
    }
}
