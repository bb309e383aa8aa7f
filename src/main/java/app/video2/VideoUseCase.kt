/*
 * Contract for loading videos page by page as content blocks, either unfiltered or filtered by
 * category or editor id.
 */
package app.video2

import app.content.ContentBlock
import app.pagination2.PagedDataUseCase

interface VideoUseCase : PagedDataUseCase {
    suspend fun getVideo(): ContentBlock
    suspend fun getVideoByCategoryId(id: Int): ContentBlock
    suspend fun getVideoByEditorId(id: Int): ContentBlock
}
