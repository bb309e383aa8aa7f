/*
 * Loads a category's items page by page: the inherited nextItems supplies the page number, page 1
 * goes to the first-items call and every later page to the next-items call, while both trackers go
 * to the base class.
 */
package app.category6

import app.categoryitems.CategoryAllItemsService
import app.content.ContentItem
import app.pagination2.AbstractPagedDataUseCase
import counter.state.Counter
import counter.state.PageLoadState

class CategoryAllItemsUseCaseImpl(
    val categoryAllItemsService: CategoryAllItemsService,
    itemsTracker: PageLoadState,
    lastPageTracker: Counter
) : AbstractPagedDataUseCase<ContentItem>(itemsTracker, lastPageTracker),
    CategoryItemsUseCase {

    override suspend fun getCategoryItems(categoryId: Int): List<ContentItem> {

        return nextItems { page ->
            when (page) {
                1 -> categoryAllItemsService.getFirstItems(categoryId)

                else -> categoryAllItemsService.getNextItems(categoryId, page)
            }
        }
    }
}
