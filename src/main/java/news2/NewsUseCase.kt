/*
 * Paged news use case that returns each fetch as a ContentBlock, either unfiltered or filtered by
 * category or editor.
 */
package news2

import app.content.ContentBlock
import app.content.ContentItem
import app.pagination2.PagedDataUseCase

interface NewsUseCase : PagedDataUseCase {
    suspend fun getNewsByCategoryId(categoryId: Int): ContentBlock
    suspend fun getNews(): ContentBlock
    suspend fun getNewsByEditorId(editorId: Int): ContentBlock
}
