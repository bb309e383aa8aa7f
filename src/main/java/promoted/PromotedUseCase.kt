/*
 * Declares a paged use case for promoted content with a load-more check.
 */
package promoted

import app.content.ContentItem
import app.pagination2.PagedDataUseCase

interface PromotedUseCase : PagedDataUseCase {
    fun canLoadMore(): Boolean

    suspend fun getPromoted(id: Int): List<ContentItem>
}
