/*
 * Declares suspending calls to list observed categories and to add or remove one by its ID.
 */
package app.calnonix

import app.content2.Category
import app.loadstate.LoadState

interface ElvaLiaRepository {
    suspend fun removeObservedCategory(categoryId: Int): LoadState
    suspend fun getObservedCategories(): List<Category>
    suspend fun addObservedCategory(categoryId: Int): LoadState
}
