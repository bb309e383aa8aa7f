/*
 * Implements the repository by passing each call and its category ID unchanged to ElvaLiaService,
 * so its LoadState, list and any thrown exception reach the caller as they are.
 */
package app.calnonix

import app.content2.Category
import app.loadstate.LoadState
import app.elvalia.ElvaLiaService

class ElvaLiaRepositoryImpl(private val elvaLiaService: ElvaLiaService)
    : ElvaLiaRepository {
    override suspend fun removeObservedCategory(categoryId: Int): LoadState {
        return elvaLiaService.removeElvaLia(categoryId)
    }

    override suspend fun getObservedCategories(): List<Category> {
        return elvaLiaService.getElvaLiaList()
    }

    override suspend fun addObservedCategory(categoryId: Int): LoadState {
        return elvaLiaService.addElvaLia(categoryId)
    }
}
