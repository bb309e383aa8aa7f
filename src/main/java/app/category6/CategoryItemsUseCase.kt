/*
 * Declares the paged use case contract for fetching a category's items by id.
 */
package app.category6

import app.content.ContentItem
import app.pagination2.PagedDataUseCase

interface CategoryItemsUseCase : PagedDataUseCase {

    suspend fun getCategoryItems(categoryId: Int): List<ContentItem>
}
