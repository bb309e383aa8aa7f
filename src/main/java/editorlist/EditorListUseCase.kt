/*
 * Declares a paged data use case that also fetches editor lists.
 */
package editorlist

import app.content.Editor
import app.pagination2.PagedDataUseCase

interface EditorListUseCase : PagedDataUseCase {
    suspend fun getEditorList(): List<Editor>
}
