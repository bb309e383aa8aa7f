/*
 * Holds an article's state as one immutable value: text, counts, playback speed, options, sharing,
 * loading and error fields, and promoted and recommended item lists; every field has a default, so
 * updates are made through copy.
 */
package ga

import app.home.model.HomeSection.ThemedSection.NormalSection

import app.content.Editor

import app.feed.Breadcrumb

import app.feed.FeedItem.SmallItem

import e7.Option

import e7.OptionItem

import app.analytics4.ContentState

import app.errorstate.ErrorState

/**
 * Only editorId, isEditorObserved, isLiked, id and editor override ContentState members;
 * hasMoreItems starts true while every list starts empty.
 */
data class UiState(
    val breadcrumbs: List<Breadcrumb> = emptyList(),
    val title: String = "",
    val subtitle: String = "",
    val likesCount: Int = 0,
    val commentsCount: Int = 0,
    val articleUrl: String = "",
    val options: List<OptionItem> = emptyList(),
    val playbackSpeed: Float = 1f,
    val option: Option = Option.Default,
    val duration: Int? = null,
    val share: Boolean = false,
    val uiError: ErrorState? = null,
    val isLoading: Boolean = false,
    val promotedItems: List<SmallItem> = emptyList(),
    val hasMoreItems: Boolean = true,
    val shareUrl: String = "",
    override val editorId: Int? = null,
    override val isEditorObserved: Boolean = false,
    override val isLiked: Boolean = false,
    override val id: Int? = null,
    val isFavourite: Boolean = false,
    val recommendedItems: List<NormalSection> = emptyList(),
    override val editor: Editor? = null,
    val modifyDateRaw: Long? = null
) : ContentState()
