/*
 * Loads promoted content for an id one page at a time. The Counter gives the page number and the
 * PageLoadState decides whether more pages exist. It calls the service directly and does not go
 * through the base class's nextItems.
 */
package promoted

import app.content.ContentItem
import app.pagination2.AbstractPagedDataUseCase
import app.promoted.PromotedService
import counter.state.Counter
import counter.state.PageLoadState

class PromotedUseCaseImpl(
    private val promotedService: PromotedService,
    private val promotedLastPageTracker: Counter,
    private val promotedItemsTracker: PageLoadState,
    private val pageSize: Int
) : AbstractPagedDataUseCase<ContentItem>(promotedItemsTracker, promotedLastPageTracker),
    PromotedUseCase {
    override fun canLoadMore(): Boolean {
        return promotedItemsTracker.hasMorePages()
    }

    /**
     * The id is sent as given, with the tracker count as the page, which is then advanced.
     */
    override suspend fun getPromoted(id: Int): List<ContentItem> {
        val pagedDataApiModel = promotedService.getPromoted(
            id,
            pageSize,
            promotedLastPageTracker.count
        )

        // The counter moves on only once the fetch has returned, so the next call asks for the
        // following page.
        promotedLastPageTracker.increment()
        // applyPage gets the whole response, and canLoadMore later reads it through hasMorePages.
        promotedItemsTracker.applyPage(pagedDataApiModel)

        return pagedDataApiModel.items
    }
}
