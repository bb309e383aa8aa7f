/*
 * Implements the three audio fetches by passing each AudioService call to nextItems from
 * AbstractPagedDataUseCase, which supplies the lambda's argument, and then converting the result
 * with toGroup. The PageLoadState and Counter given to the constructor go straight to that base
 * class, so all three methods run through the same base instance and its trackers.
 */
package app.audio4

import app.audio.service.AudioService
import app.content.ListBlockBase as ContentGroup
import app.content.ContentItem
import app.items.mapping.ListMapper.toGroup
import app.pagination2.AbstractPagedDataUseCase
import counter.state.Counter
import counter.state.PageLoadState

class AudioUseCaseImpl(
    private val audioService: AudioService,
    itemsTracker: PageLoadState,
    lastPageTracker: Counter,
) : AudioUseCase, AbstractPagedDataUseCase<ContentItem>(itemsTracker, lastPageTracker) {

    /**
     * The return type narrows the interface's ContentBlock to ListBlockBase, which is imported as
     * ContentGroup.
     */
    override suspend fun getAudioByCategoryId(categoryId:Int): ContentGroup {
        return nextItems {
            // The value that nextItems hands to the lambda goes first, ahead of the category id.
            audioService.getAudioByCategoryId(it, categoryId)
        }.toGroup()
    }

    override suspend fun getAudioByEditorId(editorId:Int): ContentGroup {
        return nextItems {
            audioService.getAudioByEditorId(it, editorId)
        }.toGroup()
    }

    override suspend fun getAudio(): ContentGroup {
        return nextItems {
            audioService.getAudio(it)
        }.toGroup()
    }
}
