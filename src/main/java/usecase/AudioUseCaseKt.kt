/*
 * Fetches audio blocks from AudioUseCase and maps each one to a HomeSection for display. All three
 * functions suspend while the use case loads, then forward the same three callbacks unchanged to
 * toUiModel. None of the callbacks is invoked here.
 */
package usecase

import app.audio4.AudioUseCase
import app.browse.mapping.toUiModel
import app.content.ContentItem
import app.feed.FeedItem
import app.home.model.HomeSection

suspend fun getBlockTile(
    audioUseCase: AudioUseCase,
    resultCalback: (ContentItem) -> Unit,
    stateCallback: (FeedItem, (Boolean) -> Unit) -> Unit,
    countCallback: (Int) -> Unit,
): HomeSection {
    val block = audioUseCase.getAudio()
    return block.toUiModel(resultCalback, stateCallback, countCallback)
}

/**
 * Loads only the audio that the use case returns for the given category id.
 */
suspend fun getBlockTileByCategoryId(
    audioUseCase: AudioUseCase,
    categoryId: Int,
    resultCalback: (ContentItem) -> Unit,
    stateCallback: (FeedItem, (Boolean) -> Unit) -> Unit,
    countCallback: (Int) -> Unit,
): HomeSection {
    val block = audioUseCase.getAudioByCategoryId(categoryId)
    return block.toUiModel(resultCalback, stateCallback, countCallback)
}

/**
 * Loads only the audio that the use case returns for the given editor id.
 */
suspend fun getBlockTileByEditorId(
    audioUseCase: AudioUseCase,
    editorId: Int,
    resultCalback: (ContentItem) -> Unit,
    stateCallback: (FeedItem, (Boolean) -> Unit) -> Unit,
    countCallback: (Int) -> Unit,
): HomeSection {
    val block = audioUseCase.getAudioByEditorId(editorId)
    return block.toUiModel(resultCalback, stateCallback, countCallback)
}
