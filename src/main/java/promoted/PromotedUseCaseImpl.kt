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
    /**
     * Reflects only what the last applied page reported; before any page is applied it depends on
     * the initial PageLoadState.
     */
    override fun canLoadMore(): Boolean {
        return promotedItemsTracker.hasMorePages()
    }

    /**
     * The page argument is sent as given, while the tracker count is sent alongside it and then
     * advanced.
     */
    override suspend fun getPromoted(page: Int): List<ContentItem> {
        val pagedDataApiModel = promotedService.getPromoted(
            page,
            pageSize,
            promotedLastPageTracker.count
        )

        // Incremented before the page is applied, so the count grows even if applyPage throws.
        promotedLastPageTracker.increment()
        promotedItemsTracker.applyPage(pagedDataApiModel)

        return pagedDataApiModel.items
    }
}
