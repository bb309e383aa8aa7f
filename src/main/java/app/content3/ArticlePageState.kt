/*
 * Holds the full state of an article page as one immutable value. It covers the feed items, header
 * text and images, counters, and the loading, error and sharing flags, along with editor data
 * declared through ContentState.
 */
package app.content3

import app.analytics4.ContentState
import app.content.Editor
import app.content2.Category
import app.content2.ImageSet
import app.errorstate.ErrorState
import app.feed.FeedItem
import app.home.model.HomeSection

/**
 * Every property has a default, so ArticlePageState() is a valid empty starting state, with
 * hasMoreItems true and no error. Being a data class, a change can be made with copy. editorId,
 * isEditorObserved, isLiked, id and editor override members of ContentState.
 */
data class ArticlePageState(
    val promotedItems: List<FeedItem.SmallItem> = emptyList(),
    val hasMoreItems: Boolean = true,

    val title: String = "",
    val images: ImageSet = ImageSet(null, null, null, null),

    val likesCount: Int = 0,
    val commentsCount: Int = 0,

    val breadcrumbs: List<Category> = listOf(),

    val comments: Boolean = false,
    val webViewUrl: String = "",
    val share: Boolean = false,

    val uiError: ErrorState? = null,
    val isLoading: Boolean = false,
    val shareUrl: String = "",
    override val editorId: Int? = null,
    override val isEditorObserved: Boolean = false,
    override val isLiked: Boolean = false,
    override val id: Int? = null,
    val isFavourite: Boolean = false,
    val recommendedItems: List<HomeSection.ThemedSection.NormalSection> = emptyList(),
    override val editor: Editor? = null,
    val modifyDateRaw: Long? = null,
) : ContentState()
