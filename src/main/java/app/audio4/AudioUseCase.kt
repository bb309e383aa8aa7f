/*
 * Declares suspending audio fetches by category, by editor or unfiltered, each returning a
 * ContentBlock.
 */
package app.audio4

import app.content.ContentBlock
import app.pagination2.PagedDataUseCase

interface AudioUseCase : PagedDataUseCase {
    suspend fun getAudioByCategoryId(categoryId:Int): ContentBlock
    suspend fun getAudioByEditorId(editorId:Int): ContentBlock
    suspend fun getAudio(): ContentBlock
}
