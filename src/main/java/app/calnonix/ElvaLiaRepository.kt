package app.calnonix

import app.content2.Category
import app.loadstate.LoadState

/**
 * Write operations report their result as a LoadState.
 */
interface ElvaLiaRepository {
    suspend fun observeCategory(categoryId: Int): LoadState
    suspend fun getObservedCategories(): List<Category>
    suspend fun fetchCategory(categoryId: Int): LoadState
}
