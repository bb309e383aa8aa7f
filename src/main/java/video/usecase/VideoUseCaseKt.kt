package video.usecase

import app.browse.mapping.toUiModel
import app.content.ContentItem
import app.feed.FeedItem
import app.home.model.HomeSection
import app.video2.VideoUseCase

/**
 * Fetches the video block from [videoUseCase] and maps it into a [HomeSection]
 * using [ItemMapper.toUiModel].
 *
 * @param videoUseCase The use case the video block is fetched from.
 * @param successCallback Passed on to [ItemMapper.toUiModel]; receives a [ContentItem].
 * @param errorCallback Passed on to [ItemMapper.toUiModel]; receives a [FeedItem] and a Boolean callback.
 * @param countCallback Passed on to [ItemMapper.toUiModel]; receives an integer.
 *
 * @return The mapped [HomeSection].
 */
suspend fun getBlockTile(
    videoUseCase: VideoUseCase,
    successCallback: (ContentItem) -> Unit,
    errorCallback: (FeedItem, ((Boolean) -> Unit)) -> Unit,
    countCallback: (Int) -> Unit
): HomeSection {
    // The fetch is suspended on and finishes before mapping starts, so a failure here throws
    // before any callback is handed to the mapper.
    val block = videoUseCase.getVideo()
    // The callbacks go to the mapper as they are and are never called here; when and whether they
    // run is up to the mapper.
    return block.toUiModel(successCallback, errorCallback, countCallback)
}

/**
 * Fetches the video block for the given [categoryId] from [videoUseCase] and maps it
 * into a [HomeSection] using [ItemMapper.toUiModel].
 *
 * @param videoUseCase The use case the video block is fetched from.
 * @param categoryId The ID of the category whose video block is fetched.
 * @param successCallback Passed on to [ItemMapper.toUiModel]; receives a [ContentItem].
 * @param errorCallback Passed on to [ItemMapper.toUiModel]; receives a [FeedItem] and a Boolean callback.
 * @param countCallback Passed on to [ItemMapper.toUiModel]; receives an integer.
 *
 * @return The mapped [HomeSection].
 */
suspend fun getBlockTileByCategoryId(
    videoUseCase: VideoUseCase,
    categoryId: Int,
    successCallback: (ContentItem) -> Unit,
    errorCallback: (FeedItem, ((Boolean) -> Unit)) -> Unit,
    countCallback: (Int) -> Unit
): HomeSection {
    // Only the fetch differs from getBlockTile; the category ID is passed through without any
    // check here.
    val block = videoUseCase.getVideoByCategoryId(categoryId)
    // Same mapping as getBlockTile, so a change to how blocks become sections should be made in
    // all three functions alike.
    return block.toUiModel(successCallback, errorCallback, countCallback)
}

/**
 * Fetches the video block for the given [editorId] from [videoUseCase] and maps it
 * into a [HomeSection] using [ItemMapper.toUiModel].
 *
 * @param videoUseCase The use case the video block is fetched from.
 * @param editorId The ID of the editor whose video block is fetched.
 * @param successCallback Passed on to [ItemMapper.toUiModel]; receives a [ContentItem].
 * @param errorCallback Passed on to [ItemMapper.toUiModel]; receives a [FeedItem] and a Boolean callback.
 * @param countCallback Passed on to [ItemMapper.toUiModel]; receives an integer.
 *
 * @return The mapped [HomeSection].
 */
suspend fun getBlockTileByEditorId(
    videoUseCase: VideoUseCase,
    editorId: Int,
    successCallback: (ContentItem) -> Unit,
    errorCallback: (FeedItem, ((Boolean) -> Unit)) -> Unit,
    countCallback: (Int) -> Unit
): HomeSection {
    // Only the fetch differs from getBlockTile; the editor ID is passed through without any check
    // here.
    val block = videoUseCase.getVideoByEditorId(editorId)
    // Same mapping and callback handoff as the other two functions; keep the argument order
    // matching toUiModel.
    return block.toUiModel(successCallback, errorCallback, countCallback)
}
