package app.alvivex

import app.content.Editor
import app.loadstate.LoadState

/**
 * Follows ("observes") and unfollows editors for the signed-in user.
 */
interface AlviVexUseCase {
    /**
     * Each of these delegates to the service; the id is the editor's.
     */
    suspend fun observe(id: Int): LoadState
    suspend fun unobserve(id: Int): LoadState
    suspend fun alviVexIds(): List<Int>
    suspend fun getObservedEditors(): List<Editor>
}
