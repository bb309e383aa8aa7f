/*
 * Serves videos page by page. Each method calls the inherited nextItems with a lambda that passes
 * the value nextItems supplies to one VideoService query, then turns the returned items into a
 * list block with toGroup. Paging state lives in the two trackers handed to the base class.
 */
package app.video2

import app.content.ContentItem
import app.content.ListBlockBase
import app.items.mapping.ListMapper.toGroup
import app.pagination2.AbstractPagedDataUseCase
import counter.state.Counter
import counter.state.PageLoadState
import videoservice.VideoService

class VideoUseCaseImpl(
    private val videoService: VideoService,
    itemsTracker: PageLoadState,
    lastPageTracker: Counter
) : AbstractPagedDataUseCase<ContentItem>(itemsTracker, lastPageTracker), VideoUseCase {
    override suspend fun getVideo(): ListBlockBase {
        return nextItems { videoService.getVideos(it) }.toGroup()
    }

    override suspend fun getVideoByCategoryId(id: Int): ListBlockBase {
        return nextItems { videoService.getVideosByCategory(it, id) }.toGroup()
    }

    override suspend fun getVideoByEditorId(id: Int): ListBlockBase {
        return nextItems { videoService.getVideosByEditor(it, id) }.toGroup()
    }

}
