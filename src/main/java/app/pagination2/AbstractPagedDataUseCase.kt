/*
 * nextItems asks pager for the counter's current page, then advances the counter and feeds the
 * page to the tracker behind hasMore; reset clears both.
 */
package app.pagination2

import app.content2.PagedDataModel
import counter.state.Counter
import counter.state.PageLoadState

abstract class AbstractPagedDataUseCase<ItemType>(
    private val itemsTracker: PageLoadState,
    private val lastPageTracker: Counter,
) : PagedDataUseCase {
    override fun hasMore(): Boolean {
        return itemsTracker.hasMorePages()
    }

    override fun reset() {
        lastPageTracker.reset()
        itemsTracker.reset()
    }

    suspend fun nextItems(pager: suspend (Int) -> PagedDataModel<ItemType>): List<ItemType> {
        // If pager throws, the counter stays where it was, so the next call asks for the same page
        // again.
        val feedPage = pager(lastPageTracker.count)

        lastPageTracker.increment()

        itemsTracker.applyPage(feedPage)

        return feedPage.items
    }
}
